/*
 * Connects a RoomCharmRankHeaderViewHolder to the three header slots in the inflated view and
 * disconnects them again. The constructor fills rankOne, rankTwo and rankThree from source. unbind
 * clears those fields and this binding's target, so a holder can be unbound only once.
 */
package com.prinovik.app.room.rank;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.app.modules.room.R;

public class RoomCharmAdapter$RoomCharmRankHeaderViewHolder_ViewBinding implements Unbinder {
    private RoomCharmAdapter.RoomCharmRankHeaderViewHolder target;

    /**
     * findRequiredViewAsType fails if an id is missing or its view has a different class, so the
     * header layout must hold all three ids with these types.
     */
    public RoomCharmAdapter$RoomCharmRankHeaderViewHolder_ViewBinding(RoomCharmAdapter.RoomCharmRankHeaderViewHolder target, View source) {
        this.target = target;
        target.rankOne = Utils.findRequiredViewAsType(source, R.id.rank_one, "field 'rankOne'", RoomCharmRankTopOneLayout.class);
        target.rankTwo = Utils.findRequiredViewAsType(source, R.id.rank_two, "field 'rankTwo'", RoomCharmRankLayout.class);
        target.rankThree = Utils.findRequiredViewAsType(source, R.id.rank_three, "field 'rankThree'", RoomCharmRankLayout.class);
    }

    @Override
    public void unbind() {
        RoomCharmAdapter.RoomCharmRankHeaderViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rankOne = null;
            target.rankTwo = null;
            target.rankThree = null;
        }
    }
}
