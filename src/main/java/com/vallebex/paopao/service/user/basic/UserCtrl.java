package com.vallebex.paopao.service.user.basic;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.ui.ToastUtil;
import com.prinovik.api.function.ZoneFunction;
import com.vallebex.paopao.service.user.event.UserInfoEvents;

import proto.nano.ZoneProto;

/**
 * The player's own zone texts.
 */
public class UserCtrl {
    /**
     * Saves the wish at the server (at most 100 characters there too); the answer comes as
     * UpdateWishEvent and a refusal is shown as a toast.
     */
    public void updateWish(String wish) {
        ZoneProto.WishReq req = new ZoneProto.WishReq();
        req.wish = wish == null ? "" : wish;
        new ZoneFunction<ZoneProto.WishReq, ZoneProto.WishRes>("zone.Wish", req, new ZoneProto.WishRes()) {
            @Override
            public void onResponse(ZoneProto.WishRes rsp, boolean fromCache) {
                EventCenter.post(new UserInfoEvents.UpdateWishEvent(true, rsp.wish));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
                EventCenter.post(new UserInfoEvents.UpdateWishEvent(false, error.getMessage()));
            }
        }.execute();
    }
}
