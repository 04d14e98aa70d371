package com.vallebex.paopao.service.app.config;

/**
 * The addresses of the me page's web pages, under the web host of AppUrlConfig. The charm and
 * prestige pages are followed by the player's id.
 */
public final class WebUrlProvider {
    private static String guildId = "";

    private WebUrlProvider() {
    }

    /**
     * 我的收益
     */
    public static String getProfitUrl() {
        return AppUrlConfig.getWebHost() + "/money/profit.html";
    }

    public static String getCharmUrl() {
        return AppUrlConfig.getWebHost() + "/level/charm.html?playerId=";
    }

    public static String getWeiWangUrl() {
        return AppUrlConfig.getWebHost() + "/level/prestige.html?playerId=";
    }

    /**
     * 客服
     */
    public static String getClientServiceUrl() {
        return AppUrlConfig.getWebHost() + "/service/index.html";
    }

    public static String getActivityIconConfigUrl() {
        return AppUrlConfig.getWebHost() + "/activity/icons.json";
    }

    /**
     * 实名认证
     */
    public static String getAuthUrl() {
        return AppUrlConfig.getWebHost() + "/auth/realname.html";
    }

    /**
     * The player's guild; empty when the player is in none.
     */
    public static String getGuildId() {
        return guildId;
    }

    public static void setGuildId(String id) {
        guildId = id == null ? "" : id;
    }

    public static String getGuildUrl() {
        return AppUrlConfig.getWebHost() + "/guild/index.html?guildId=" + guildId;
    }
}
