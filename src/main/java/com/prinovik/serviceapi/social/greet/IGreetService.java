package com.prinovik.serviceapi.social.greet;

/**
 * The greeting service of the social part.
 */
public interface IGreetService {
    void openGreetFragment();
}
