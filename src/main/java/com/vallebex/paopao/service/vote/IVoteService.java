package com.vallebex.paopao.service.vote;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IVoteService {
}
