/*
 * Plain int codes: UNKNOWN is 0, and the other two constants are 1 and 2.
 */
package com.prinovik.app.hall.bean;

/**
 * 卡片性别类型
 */
public class HallCardSexType {
    public static final int MAIL = 1;
    public static final int FEMAIL = 2;
    public static final int UNKNOWN = 0;
}
