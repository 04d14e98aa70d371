package com.fenlario.module.hallpage.config;

/**
 * Settings of the hall pages.
 */
public class HallConfig {
    /**
     * Where the hall's images (e.g. the title rows' "more" icons) are served from; empty until set.
     */
    public static String imageBaseUrl = "";
}
