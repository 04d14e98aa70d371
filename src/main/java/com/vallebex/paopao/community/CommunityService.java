package com.vallebex.paopao.community;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface CommunityService {
}
