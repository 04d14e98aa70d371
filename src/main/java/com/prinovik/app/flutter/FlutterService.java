package com.prinovik.app.flutter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.service.BaseService;
import com.vallebex.paopao.service.flutter.FlutterService2;

/**
 * The Flutter pages service. A user's home page opens as the user zone screen.
 */
public class FlutterService extends BaseService implements FlutterService2 {
    @Override
    public void toUserHomePage(long myId, long userId) {
        ARouter.getInstance()
                .build("/user/zone/MyZoneActivity")
                .withLong("playerid", userId)
                .withLong("room_id", 0)
                .withInt("room_type", 0)
                .navigation();
    }
}
