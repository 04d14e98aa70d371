package com.vallebex.paopao.service.effect.bean;

/**
 * An effect a player owns (an avatar frame, a name badge...): what it is and whether it is worn.
 */
public class EffectBean {
    public int id;
    public int type;
    public String name = "";
    public String url = "";
    public boolean isUse;
    public long endTime;
}
