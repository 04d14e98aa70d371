package com.prinovik.app.order.service;

import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.order.OrderService;
import com.vallebex.paopao.service.app.AppService;

import java.util.ArrayList;
import java.util.List;

import proto.nano.ZoneProto;

/**
 * The paid-companion service: open while the server's app switch 47 is on. It holds the settings
 * the server sent (none yet: no level icons, no tags).
 */
public class OrderSvr extends BaseService implements OrderService {
    private final List<LevelSetting> levels = new ArrayList<>();
    private final List<ZoneProto.UserTag> tags = new ArrayList<>();

    private final SettingMgr settingMgr = new SettingMgr() {
        @Override
        public LevelSetting getLevelSetting(int level) {
            for (LevelSetting setting : levels) {
                if (setting.level == level) {
                    return setting;
                }
            }
            return null;
        }

        @Override
        public List<ZoneProto.UserTag> getTagList() {
            return tags;
        }
    };

    @Override
    public boolean isOrderOpen() {
        return ServiceContainer.get(AppService.class).getAppSession().isFunctionOpen(47);
    }

    @Override
    public SettingMgr getSettingMgr() {
        return settingMgr;
    }
}
