package com.vallebex.paopao.service.app;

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

        public void refresh() {
            // Nothing carries a basic-info answer yet, so the session keeps what it holds (an
            // empty maintenance notice by default).
            loaded = true;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public AppSession getSession() {
            return session;
        }
    }
}
