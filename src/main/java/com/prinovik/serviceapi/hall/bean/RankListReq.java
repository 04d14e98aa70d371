package com.prinovik.serviceapi.hall.bean;

import android.util.SparseArray;

/**
 * The rank lists of one rank type by period: 0 day, 1 week, 2 month, 3 total.
 */
public class RankListReq {
    private int rankType;
    private SparseArray<RankItemBean> rankItemBeanArray = new SparseArray<>();

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public SparseArray<RankItemBean> getRankItemBeanArray() {
        return rankItemBeanArray;
    }

    public void setRankItemBeanArray(SparseArray<RankItemBean> rankItemBeanArray) {
        this.rankItemBeanArray = rankItemBeanArray;
    }
}
