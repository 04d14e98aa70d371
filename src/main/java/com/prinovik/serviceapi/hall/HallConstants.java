package com.prinovik.serviceapi.hall;

/**
 * Keys of the hall's stored settings.
 */
public final class HallConstants {
    /**
     * The charm level needed to follow a jump broadcast into its room.
     */
    public static final String CHARM_LEVEL_LIMIT_KEY = "hall_charm_level_limit";

    private HallConstants() {
    }
}
