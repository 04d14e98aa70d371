package com.prinovik.serviceapi.hall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One rank list: the user's own entry (null when the user is not on it) and the entries by place.
 */
public class RankItemBean {
    private RankBean me;
    private List<RankBean> ranks = new ArrayList<>();

    public RankBean getMe() {
        return me;
    }

    public void setMe(RankBean me) {
        this.me = me;
    }

    public List<RankBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<RankBean> ranks) {
        this.ranks = ranks;
    }
}
