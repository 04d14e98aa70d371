// Stand-in for the ARouter API: IProviderGroup, implemented by the generated ARouter$$Providers$$<module> table.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IProviderGroup {
    /** Puts each provider route, keyed by the name of the service interface it implements. */
    void loadInto(Map<String, RouteMeta> providers);
}
