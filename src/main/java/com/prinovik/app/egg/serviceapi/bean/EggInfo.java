package com.prinovik.app.egg.serviceapi.bean;

import proto.nano.EggProto;

/**
 * The egg now: its type (0 normal, 1 special), the progress to the special egg and the seconds
 * the special egg has left.
 */
public class EggInfo {
    private int businessType;
    private EggProto.EggShift eggShift = new EggProto.EggShift();
    private int specialLeft;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public EggProto.EggShift getEggShift() {
        return eggShift;
    }

    public void setEggShift(EggProto.EggShift eggShift) {
        if (eggShift != null) {
            this.eggShift = eggShift;
        }
    }

    public int getSpecialLeft() {
        return specialLeft;
    }

    public void setSpecialLeft(int specialLeft) {
        this.specialLeft = specialLeft;
    }
}
