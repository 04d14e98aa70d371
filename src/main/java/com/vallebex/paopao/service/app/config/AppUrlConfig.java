/*
 * Builds web page addresses by putting one shared host in front of fixed paths. Each getter reads
 * webHost when it is called. Pages requested after setWebHost use the new host, and those
 * requested before it get only the bare path, such as "/protocol/user.html".
 */
package com.vallebex.paopao.service.app.config;

/**
 * The addresses of the app's web pages: paths under the web host, which is empty until set.
 */
public final class AppUrlConfig {
    /**
     * Starts empty and is never null, because setWebHost turns null into an empty host.
     */
    private static String webHost = "";

    private AppUrlConfig() {
    }

    public static void setWebHost(String host) {
        webHost = host == null ? "" : host;
    }

    public static String getWebHost() {
        return webHost;
    }

    /**
     * 用户协议
     */
    public static String getUserProtocolUrl() {
        return webHost + "/protocol/user.html";
    }

    /**
     * 隐私政策
     */
    public static String getPrivacyPolicyUrl() {
        return webHost + "/protocol/privacy.html";
    }

    /**
     * 周星榜
     */
    public static String getWeekStarUrl() {
        return webHost + "/rank/weekstar.html";
    }

    /**
     * 热门PK
     */
    public static String getHotPkUrl() {
        return webHost + "/pk/hot.html";
    }

    /**
     * 联系我们
     */
    public static String getContactUsUrl() {
        return webHost + "/about/contact.html";
    }

    /**
     * 社区规范
     */
    public static String getCommunityUrl() {
        return webHost + "/protocol/community.html";
    }

    /**
     * 青少年模式
     */
    public static String getYoungModeUrl() {
        return webHost + "/young/mode.html";
    }

    /**
     * 注销账号
     */
    public static String getWrittenOffUrl() {
        return webHost + "/account/writtenoff.html";
    }

    /**
     * 交友广播帮助
     */
    public static String getFriendHelpUrl() {
        return webHost + "/help/friend.html";
    }

    /**
     * 帮助
     */
    public static String getHelpUrl() {
        return webHost + "/help/index.html";
    }

    /**
     * 财富等级说明, followed by the player's id
     */
    public static String getWealthLevelUrl() {
        // Ends with an empty playerId parameter that the caller fills in. With host H and id 42,
        // the page is H/level/wealth.html?playerId=42.
        return webHost + "/level/wealth.html?playerId=";
    }

    /**
     * 魅力等级说明, followed by the player's id
     */
    public static String getCharmLevelUrl() {
        // Works like the wealth page: the caller appends the player id after "playerId=".
        return webHost + "/level/charm.html?playerId=";
    }

    /**
     * 挚友说明
     */
    public static String getBestFriendDescUrl() {
        return webHost + "/intimate/desc.html";
    }

    /**
     * 充值协议
     */
    public static String getTermsUrl() {
        return webHost + "/protocol/recharge.html";
    }

    /**
     * 首充礼包
     */
    public static String getFirstRechargeUrl() {
        return webHost + "/recharge/first.html";
    }
}
