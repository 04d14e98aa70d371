package com.vallebex.paopao.service.im.bean;

import java.io.Serializable;

/**
 * A chat partner: id, avatar and name.
 */
public class FriendBean implements Serializable {
    public String id = "";
    public String icon = "";
    public String name = "";

    public static FriendBean createSimpleBean(String id, String icon, String name) {
        FriendBean bean = new FriendBean();
        bean.id = id;
        bean.icon = icon;
        bean.name = name;
        return bean;
    }
}
