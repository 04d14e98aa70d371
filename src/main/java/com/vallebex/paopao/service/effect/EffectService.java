package com.vallebex.paopao.service.effect;

import com.dalvenix.core.service.BaseService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import proto.nano.RankItem;

/**
 * The effect service: keeps the effect configurations the server sends and finds the one an owned
 * effect points at.
 */
public class EffectService extends BaseService {

    /**
     * Configurations by type, then by id.
     */
    private final Map<Integer, Map<Integer, RankItem.Effect>> effectsByType = new ConcurrentHashMap<>();

    /**
     * Stores the configurations, replacing any earlier one of the same type and id. Null entries
     * are skipped.
     */
    public void updateEffects(RankItem.Effect[] effects) {
        if (effects == null) {
            return;
        }
        for (RankItem.Effect effect : effects) {
            if (effect == null) {
                continue;
            }
            Map<Integer, RankItem.Effect> byId = effectsByType.get(effect.type);
            if (byId == null) {
                byId = new ConcurrentHashMap<>();
                effectsByType.put(effect.type, byId);
            }
            byId.put(effect.id, effect);
        }
    }

    /**
     * The configuration with this id and type, or null when none has been received.
     */
    public RankItem.Effect getEffectByType(int id, int type) {
        Map<Integer, RankItem.Effect> byId = effectsByType.get(type);
        return byId != null ? byId.get(id) : null;
    }

    /**
     * The configuration with this id, whatever its type, or null when none has been received.
     */
    public RankItem.Effect getEffectById(int id) {
        for (Map<Integer, RankItem.Effect> byId : effectsByType.values()) {
            RankItem.Effect effect = byId.get(id);
            if (effect != null) {
                return effect;
            }
        }
        return null;
    }

    /**
     * The configuration of this type that the player's owned effects point at: the first one in
     * use whose configuration has been received, or null.
     */
    public RankItem.Effect getEffect(List<? extends RankItem.EffectEntry> owned, int type) {
        if (owned == null) {
            return null;
        }
        for (RankItem.EffectEntry entry : owned) {
            if (entry != null && entry.isUse) {
                RankItem.Effect effect = getEffectByType(entry.id, type);
                if (effect != null) {
                    return effect;
                }
            }
        }
        return null;
    }

    /**
     * The configurations of this type of all the effects the player wears whose configuration
     * has been received, in the player's order.
     */
    public List<RankItem.Effect> getEffectList(List<? extends RankItem.EffectEntry> owned, int type) {
        List<RankItem.Effect> list = new java.util.ArrayList<>();
        if (owned != null) {
            for (RankItem.EffectEntry entry : owned) {
                RankItem.Effect effect = entry != null && entry.isUse ? getEffectByType(entry.id, type) : null;
                if (effect != null) {
                    list.add(effect);
                }
            }
        }
        return list;
    }
}
