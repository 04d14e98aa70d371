package com.vallebex.paopao.service.app.config;

/**
 * NuWaManager's report address; empty means NuWaManager keeps its own.
 */
public final class NuWaConfig {
    private static String nuWaUrl = "";

    private NuWaConfig() {
    }

    public static String getNuWaUrl() {
        return nuWaUrl;
    }

    public static void setNuWaUrl(String url) {
        nuWaUrl = url == null ? "" : url;
    }
}
