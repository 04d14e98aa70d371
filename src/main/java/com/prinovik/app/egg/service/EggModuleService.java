package com.prinovik.app.egg.service;

import com.dalvenix.core.service.BaseService;

/**
 * The egg module's service, registered and preloaded by EggInit.
 */
public class EggModuleService extends BaseService implements com.prinovik.app.egg.serviceapi.EggModuleService {
}
