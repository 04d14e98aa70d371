package com.prinovik.app.hall.friend.gift;

import androidx.fragment.app.Fragment;

/**
 * The page of the make-friend screen's gift tab. The app has no such page yet, so there is none.
 */
public final class GiftTabFragmentFactory {
    private GiftTabFragmentFactory() {
    }

    public static Fragment create(String mode) {
        return null;
    }
}
