package com.vallebex.paopao.community.service;

import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.community.CommunityService;
import com.vallebex.paopao.service.app.AppService;

/**
 * The community service: open while the server's app switch 46 is on.
 */
public class CommunitySvr extends BaseService implements CommunityService {
    @Override
    public boolean isCommunityOpen() {
        return ServiceContainer.get(AppService.class).getAppSession().isFunctionOpen(46);
    }
}
