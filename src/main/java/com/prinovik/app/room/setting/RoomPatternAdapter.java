/*
 * Binds each RoomPatternBean to the RoomPatternView in its row: title and description as content,
 * the bean's selected flag as checked state, plus selector colors and background.
 */
package com.prinovik.app.room.setting;

import android.content.Context;

import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.data.beans.RoomPatternBean;
import com.prinovik.app.widgets.adapter.BaseRecyclerAdapter;
import com.prinovik.app.widgets.adapter.ItemViewHolder;

import java.util.List;

public final class RoomPatternAdapter extends BaseRecyclerAdapter<RoomPatternBean> {

    public RoomPatternAdapter(Context context, int layoutId, List<? extends RoomPatternBean> data) {
        // Unchecked cast, so callers can pass a list of any RoomPatternBean subtype to the base
        // adapter.
        super(context, layoutId, (List<RoomPatternBean>) data);
    }

    @Override
    public void convert(ItemViewHolder helper, RoomPatternBean item, int position) {
        RoomPatternView it = (RoomPatternView) helper.getView(R.id.room_pattern_view);
        RoomPatternView view = it;
        view.setContent(item.getTitle(), item.getDescription());

        // Styles are set again on every bind, so a recycled row does not keep another item's look.
        view.setChecked(item.isSelected());
        view.setNameStyle(R.color.room_mode_name_textcolor_selector);
        view.setDescStyle(R.color.room_mode_desc_textcolor_selector);
        view.setBackgroundResource(R.drawable.room_mode_bg_selector);

    }
}
