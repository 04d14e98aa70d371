/*
 * Seat logic for an intimate room, driven by RoomIntimateView. Both seats are read fresh from the
 * session's chair list on each call, so they reflect the latest chair list. Owner-seat effects go
 * through an effectVisible gate: setEffectVisible(false) hides them at once, and playEffects does
 * nothing until the gate is set to true again.
 */
package com.prinovik.app.room.home.chair.intimatechair;

import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.ChairBean;

import java.util.List;

import proto.nano.RankItem;

/**
 * The intimate seats' presenter: the owner's seat is the first chair, the partner's the second.
 */
public class IntimateChairPresenter {
    private final RoomIntimateView view;
    private int mode;
    private String ownerName = "";
    private String intimateName = "";
    private boolean effectVisible = true;

    public IntimateChairPresenter(RoomIntimateView view) {
        this.view = view;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looked up on each call, not cached, so a new chair list in the session is seen straight
     * away.
     */
    private static ChairBean chair(int index) {
        return ServiceContainer.get(RoomService2.class).getRoomSession().getChairsInfo().getChair(index);
    }

    public ChairBean getOwnerChair() {
        return chair(0);
    }

    public ChairBean getIntimateChair() {
        return chair(1);
    }

    public void setOwnerName(String name) {
        ownerName = name;
    }

    public void setIntimateName(String name) {
        intimateName = name;
    }

    public String getIntimateName() {
        return intimateName;
    }

    /**
     * Whether the player is active in the room (their own seat's effects play).
     */
    public boolean isSelfActive() {
        // Returns true in every case.
        return true;
    }

    public void setEffectVisible(boolean visible) {
        effectVisible = visible;
        // Hiding acts at once, but showing again does not replay anything; effects return with the
        // next playEffects call.
        if (!visible) {
            view.mOwnerHeader.hideEffects();
        }
    }

    /**
     * Plays the owner seat's effects.
     */
    public void playEffects(List<RankItem.EffectEntry> effects, boolean loop) {
        // Ignored while the gate is closed, so effects that arrive then are never played.
        if (effectVisible) {
            view.mOwnerHeader.playEffects(effects, loop);
        }
    }
}
