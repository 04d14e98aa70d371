package com.fenlario.module.hallpage.hallapi.api.event;

import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;

import java.util.List;

/**
 * Events of the hall pages.
 */
public class HallEvent {

    /**
     * The list of a hall page was scrolled; scrollDown when its content moved up (the user
     * scrolled towards the end).
     */
    public static class HallRvMoveEvent {
        private final int pageId;
        private final boolean scrollDown;

        public HallRvMoveEvent(int pageId, boolean scrollDown) {
            this.pageId = pageId;
            this.scrollDown = scrollDown;
        }

        public int getPageId() {
            return pageId;
        }

        public boolean isScrollDown() {
            return scrollDown;
        }
    }

    /**
     * The modules of a hall page arrived from the server.
     */
    public static class HallPageEvent {
        private final int pageId;
        private final List<TitleModBean> mods;

        public HallPageEvent(int pageId, List<TitleModBean> mods) {
            this.pageId = pageId;
            this.mods = mods;
        }

        public int getPageId() {
            return pageId;
        }

        public List<TitleModBean> getMods() {
            return mods;
        }
    }

    /**
     * A hall page could not be loaded.
     */
    public static class HallPageFailEvent {
        private final int pageId;
        private final String message;

        public HallPageFailEvent(int pageId, String message) {
            this.pageId = pageId;
            this.message = message;
        }

        public int getPageId() {
            return pageId;
        }

        public String getMessage() {
            return message;
        }
    }
}
