package com.vallebex.paopao.service.user.event;

/**
 * Events of the interest tags.
 */
public final class UserTagEvents {
    private UserTagEvents() {
    }

    /**
     * The list of tags a player can choose from changed.
     */
    public static class PersonTagListChangedEvent {
    }
}
