package com.prinovik.app.gift.receiverselect;

/**
 * 礼物接收者选择视图的 View 层.
 */
public interface ReceiverSelectView {

    /**
     * 刷新接受者选择列表.
     */
    void refreshList();

    /**
     * 更新头部视图.
     */
    void updateHeader();

    /**
     * 设置选择的激活状态.
     *
     * @param enabled
     *         是否激活
     */
    void setSelectionActive(boolean enabled);

    /**
     * 设置打赏的可用状态.
     *
     * @param enabled
     *         是否可用
     */
    void setRewardEnabled(boolean enabled);

}
