// Stand-in for the ARouter API: SerializationService, the JSON provider type that the $$ARouter$$Autowired helpers ask for (no member of it is called).
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
}
