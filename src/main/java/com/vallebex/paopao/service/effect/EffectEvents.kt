package com.vallebex.paopao.service.effect

import proto.nano.RankItem

/**
 * Events about the player's effects.
 */
class EffectEvents {
    /**
     * The material card the player uses now; null when none is in use.
     */
    class CurrentEffectEvent(val config: RankItem.Effect?)

    /**
     * The server put on an effect for the player.
     */
    class EffectAppliedEvent
}
