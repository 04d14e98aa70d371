// Stand-in for the ARouter API: IInterceptor, named here only because arouter-compiler's InterceptorProcessor resolves this type when it starts (no interceptor exists).
package com.alibaba.android.arouter.facade.template;

public interface IInterceptor extends IProvider {
}
