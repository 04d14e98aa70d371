/*
 * Connects a RoomCharmRankItemViewHolder's six fields to the matching children of one list-row
 * view, and clears them again in unbind. The binding keeps the holder in target until unbind runs.
 * A second unbind throws because target is already null.
 */
package com.prinovik.app.room.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.app.modules.room.R;

public class RoomCharmAdapter$RoomCharmRankItemViewHolder_ViewBinding implements Unbinder {
    private RoomCharmAdapter.RoomCharmRankItemViewHolder target;

    public RoomCharmAdapter$RoomCharmRankItemViewHolder_ViewBinding(RoomCharmAdapter.RoomCharmRankItemViewHolder target, View source) {
        this.target = target;
        // Two fields use ids that differ from their names: rankType is bound to iv_type and
        // rankValue to tv_value. Each lookup fails if the id is absent or the view is not of the
        // given class.
        target.rankIndex = Utils.findRequiredViewAsType(source, R.id.rankIndex, "field 'rankIndex'", TextView.class);
        target.rankImgHead = Utils.findRequiredViewAsType(source, R.id.rankImgHead, "field 'rankImgHead'", ImageView.class);
        target.rankSex = Utils.findRequiredViewAsType(source, R.id.rankSex, "field 'rankSex'", ImageView.class);
        target.rankType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'rankType'", ImageView.class);
        target.rankName = Utils.findRequiredViewAsType(source, R.id.rankName, "field 'rankName'", TextView.class);
        target.rankValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'rankValue'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomCharmAdapter.RoomCharmRankItemViewHolder target = this.target;
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rankIndex = null;
            target.rankImgHead = null;
            target.rankSex = null;
            target.rankType = null;
            target.rankName = null;
            target.rankValue = null;
        }
    }
}
