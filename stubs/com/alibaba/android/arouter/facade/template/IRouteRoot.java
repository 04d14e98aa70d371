// Stand-in for the ARouter API: IRouteRoot, implemented by the generated ARouter$$Root$$<module> table.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    /** Puts each route group's name and its generated IRouteGroup class. */
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
