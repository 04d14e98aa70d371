/*
 * Non-instantiable holder of SimpleBean, a serializable record of a player's id, avatar and name.
 */
package com.vallebex.paopao.service.im.bean;

/**
 * Players as the IM screens pass them on.
 */
public final class FriendBean {
    private FriendBean() {
    }

    /**
     * Parses the id with Long.parseLong, so "1024" becomes 1024L, while a null, empty or
     * non-numeric id throws NumberFormatException.
     */
    public static SimpleBean createSimpleBean(String id, String icon, String name) {
        return new SimpleBean(Long.parseLong(id), icon, name);
    }

    /**
     * A player's id, avatar and name.
     */
    public static final class SimpleBean implements java.io.Serializable {
        private final long id;
        private final String icon;
        private final String name;

        /**
         * Package-private, so code outside the package builds beans through createSimpleBean.
         */
        SimpleBean(long id, String icon, String name) {
            this.id = id;
            this.icon = icon;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
