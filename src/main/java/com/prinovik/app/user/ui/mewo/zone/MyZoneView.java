package com.prinovik.app.user.ui.mewo.zone;

import com.vallebex.paopao.service.user.UserBean2;
import com.prinovik.app.me.bean.ImageBean;

import proto.nano.ZoneProto;

import java.util.ArrayList;

/**
 * Display operations for the zone screen. Implementations receive data and update their views.
 */
public interface MyZoneView {
    /**
     * 获取uid
     */
    long getUid();

    /**
     * Offline is a separate call; setOnlineState takes an explicit flag.
     */
    void showOfflineState();
    void setOnlineState(boolean on);

    void hideLoading();

    /**
     * 展示个人信息
     */
    void showUserInfo(UserBean2 userBean);

    /**
     * 展示来访人数 of the player's zone
     */
    void showTrends(ZoneProto.VisitorNum visitorNum, long userId);

    void showSkillInfo(ZoneProto.SkillResponse res);

    void updateOrderIcon();

    void setFollowBtnStyle(boolean followed);

    void hideRoomInfo();

    /**
     * 设置房间名称
     */
    void setRoomName(String title);

    /**
     * 设置展示的banner list
     */
    void showBannerImages(ArrayList<ImageBean> imageBeans);

    /**
     * 设置关注状态
     */
    void setFollowState(boolean focus);

    /**
     * 设置粉丝数
     */
    void setFansNum(int fansNum);

    /**
     * 刷新结束
     */
    void onRefreshFinish();

    /**
     * 设置来访人数
     */
    void setVisitorCount(int count);

    /**
     * These setters each take the new availability of one action on the screen.
     */
    void setEditable(boolean enable);

    void setFollowable(boolean enable);

    /**
     * 切换到指定mew页
     */
    void setTabIndex(int index);
}
