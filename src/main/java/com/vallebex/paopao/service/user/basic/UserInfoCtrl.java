package com.vallebex.paopao.service.user.basic;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.prinovik.api.function.LoginFunction;
import com.vallebex.paopao.service.user.event.UserResponses;
import com.vallebex.paopao.service.user.session.UserSession;

import proto.nano.LoginExt;

/**
 * Changes of the logged-in player's own profile. Each answer updates the master profile and is
 * posted as its response event.
 */
public class UserInfoCtrl {
    private final UserSession session;

    UserInfoCtrl(UserSession session) {
        this.session = session;
    }

    /**
     * sex 1 man, 2 woman; answered with ModifySexResponse.
     */
    public void modifySex(int sex) {
        LoginExt.ModifySexReq req = new LoginExt.ModifySexReq();
        req.sex = sex;
        new LoginFunction.ModifySex(req) {
            @Override
            public void onResponse(LoginExt.ModifySexRes rsp, boolean fromCache) {
                session.updateProfile(rsp.player);
                EventCenter.post(new UserResponses.ModifySexResponse(true, ""));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserResponses.ModifySexResponse(false, error.getMessage()));
            }
        }.execute();
    }
}
