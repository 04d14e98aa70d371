package com.dalvenix.core.service;

/**
 * A service that ServiceContainer creates and hands out.
 */
public interface IService {
}
