// Stand-in for the ARouter API: ISyringe, implemented by the <Class>$$ARouter$$Autowired helpers that ARouter.inject runs.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
