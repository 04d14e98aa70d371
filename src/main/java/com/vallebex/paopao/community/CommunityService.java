package com.vallebex.paopao.community;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): the community (trends).
 */
public interface CommunityService {
    /**
     * Whether the server opened the community.
     */
    boolean isCommunityOpen();
}
