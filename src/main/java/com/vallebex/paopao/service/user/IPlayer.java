package com.vallebex.paopao.service.user;

/**
 * A player as the cards show one.
 */
public interface IPlayer {
    long getId();

    String getName();
}
