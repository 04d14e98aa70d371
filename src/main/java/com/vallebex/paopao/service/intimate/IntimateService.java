package com.vallebex.paopao.service.intimate;

import com.dalvenix.core.service.BaseService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import proto.nano.IntimateProtoMessages;

/**
 * The intimate (best-friend) service, as the intimate room seats call it: the intimate types it
 * knows, by type.
 */
public class IntimateService extends BaseService implements IIntimateService {
    private final Map<Integer, IntimateProtoMessages.IntimateInfo> types = new ConcurrentHashMap<>();

    /**
     * The intimate type, or null when it is not known.
     */
    public IntimateProtoMessages.IntimateInfo getIntimateByType(int type) {
        return types.get(type);
    }
}
