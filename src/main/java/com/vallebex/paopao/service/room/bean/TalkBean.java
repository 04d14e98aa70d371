package com.vallebex.paopao.service.room.bean;

/**
 * The data of a talk line beyond its text, as the chat rows draw it.
 */
public class TalkBean {
    public String name;
    public String icon;
    public int wealthLevel;
    public int charmLevel;
}
