package com.vallebex.paopao.service.app;

import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.prinovik.api.function.LoginFunction;

import proto.nano.LoginExt;

/**
 * Owns the app's basic info and the session it is stored in.
 */
public class AppBasicMgr {
    private final BasicInfo basicInfo;

    AppBasicMgr(AppSession session) {
        this.basicInfo = new BasicInfo(session);
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * The app's basic info. load() asks for it once; refresh() asks again even when it was loaded.
     */
    public static class BasicInfo {
        private final AppSession session;
        private boolean loaded;

        BasicInfo(AppSession session) {
            this.session = session;
        }

        public void load() {
            if (!loaded) {
                refresh();
            }
        }

        /**
         * Asks the server; its answer's maintenance notice is stored in the session (an empty one
         * means no maintenance). A failed request leaves the session as it is.
         */
        public void refresh() {
            loaded = true;
            new LoginFunction.BasicInfo(new LoginExt.BasicInfoReq()) {
                @Override
                public void onResponse(LoginExt.BasicInfoRes rsp, boolean fromCache) {
                    session.getMaintainInfo().setMessage(rsp.maintainMessage);
                    session.setFeatures(rsp.features);
                }

                @Override
                public void onError(DataException error, boolean fromCache) {
                    Logger.warn("AppBasicMgr", "basic info: %s", error);
                }
            }.execute();
        }

        public boolean isLoaded() {
            return loaded;
        }

        public AppSession getSession() {
            return session;
        }
    }
}
