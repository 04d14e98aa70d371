// Stand-in for the ARouter API: IProvider, the base of services that ARouter.navigation(Class) hands out.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    /** Called once, right after the router creates the provider. */
    void init(Context context);
}
