/*
 * Holds the award list of one hit; EggPresenter builds it from a single hit's result for the
 * panel's reward display.
 */
package com.prinovik.app.egg.serviceapi.bean;

import java.util.List;

import proto.nano.EggProto;

/**
 * The prizes of a single hit.
 */
public class EggGiftMsg {
    private final List<EggProto.EggAward> awardList;

    public EggGiftMsg(List<EggProto.EggAward> awardList) {
        this.awardList = awardList;
    }

    public List<EggProto.EggAward> getAwardList() {
        return awardList;
    }
}
