package com.vallebex.paopao.service.assets

/**
 * The player's assets events.
 */
object AssetsEvent {
    /**
     * The player's gold balance is now gold.
     */
    class GoldChange(val gold: Long)
}
