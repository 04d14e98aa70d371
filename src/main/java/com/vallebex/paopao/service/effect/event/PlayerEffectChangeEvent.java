/*
 * One immutable event carrying a player's id and that player's effect entries.
 */
package com.vallebex.paopao.service.effect.event;

import java.util.List;

import proto.nano.RankItem;

/**
 * A player's effects changed.
 */
public class PlayerEffectChangeEvent {
    private final Long playerId;
    private final List<RankItem.EffectEntry> effects;

    public PlayerEffectChangeEvent(Long playerId, List<RankItem.EffectEntry> effects) {
        this.playerId = playerId;
        // The list reference is kept as given, so the poster and every reader share the same list.
        this.effects = effects;
    }

    public Long getPlayerId() {
        return playerId;
    }

    public List<RankItem.EffectEntry> getEffects() {
        return effects;
    }
}
