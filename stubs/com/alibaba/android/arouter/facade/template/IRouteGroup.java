// Stand-in for the ARouter API: IRouteGroup, implemented by the generated ARouter$$Group$$<group> tables.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    /** Puts each route of the group, keyed by its path. */
    void loadInto(Map<String, RouteMeta> atlas);
}
