package com.vallebex.paopao.service.user.basic;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.prinovik.api.function.LoginFunction;
import com.vallebex.paopao.service.user.event.UserResponses;
import com.vallebex.paopao.service.user.session.UserSession;

import com.prinovik.api.function.ZoneFunction;
import com.vallebex.paopao.service.user.event.UserEvent;
import com.vallebex.paopao.service.user.event.UserInfoEvents;

import proto.nano.LoginExt;
import proto.nano.ZoneProto;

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

    /**
     * Asks the server for the logged-in player's profile and money; the answer updates the master
     * profile and is posted as MyInfoEvent, a failure as ServiceException.
     */
    public void queryMyInfo() {
        new ZoneFunction<ZoneProto.MyInfoReq, ZoneProto.MyInfoRes>("zone.MyInfo", new ZoneProto.MyInfoReq(), new ZoneProto.MyInfoRes()) {
            @Override
            public void onResponse(ZoneProto.MyInfoRes rsp, boolean fromCache) {
                session.updateMyInfo(rsp);
                EventCenter.post(new UserEvent.MyInfoEvent(rsp));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserEvent.ServiceException(error.getMessage()));
            }
        }.execute();
    }

    /**
     * Saves the interest tags (comma separated); the answer updates the master profile and comes
     * as ModifyTagEvent.
     */
    public void modifyTagInfo(String tagInfo) {
        ZoneProto.TagReq req = new ZoneProto.TagReq();
        req.tagInfo = tagInfo == null ? "" : tagInfo;
        new ZoneFunction<ZoneProto.TagReq, ZoneProto.TagRes>("zone.Tag", req, new ZoneProto.TagRes()) {
            @Override
            public void onResponse(ZoneProto.TagRes rsp, boolean fromCache) {
                session.getMasterProfile().setTagInfo(rsp.tagInfo);
                EventCenter.post(new UserInfoEvents.ModifyTagEvent(true, rsp.tagInfo));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                EventCenter.post(new UserInfoEvents.ModifyTagEvent(false, ""));
            }
        }.execute();
    }
}
