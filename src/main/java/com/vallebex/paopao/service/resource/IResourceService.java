package com.vallebex.paopao.service.resource;

/**
 * A service type of the app: the resources a running game holds.
 */
public interface IResourceService {
    /** Releases the resources of the game that ran. */
    void destroy();
}
