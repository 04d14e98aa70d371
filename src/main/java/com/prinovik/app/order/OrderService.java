package com.prinovik.app.order;

import java.util.List;

import proto.nano.ZoneProto;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): paid companions.
 */
public interface OrderService {
    /**
     * Whether the server opened paid companions.
     */
    boolean isOrderOpen();

    SettingMgr getSettingMgr();

    /**
     * The companions' settings the server sent: level icons and the tags players choose from.
     */
    interface SettingMgr {
        /**
         * The setting of a companion level; null when the server sent none.
         */
        LevelSetting getLevelSetting(int level);

        List<ZoneProto.UserTag> getTagList();
    }

    class LevelSetting {
        public int level;
        public String zoneIconUrl = "";
    }
}
