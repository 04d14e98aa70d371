/*
 * Supplies the grid base with a RoomThreePlayerSmallCard adapter and a GridLayoutManager.
 * setupLayoutManager adds its spacing decoration before setting the manager. Decorations
 * accumulate on a RecyclerView, so calling it twice on the same view stacks a second decoration.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlario.module.hallpage.adapter.HallCardAdapter;
import com.kerry.ScreenUtils;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.RoomThreePlayerSmallCard;
import com.prinovik.app.hall.hall.yule.base.BaseHallGridViewHolder;
import com.prinovik.app.widgets.recyclerview.SpaceItemDecoration;

/**
 * Three-column grid with 4 dp spacing, filled by RoomThreePlayerSmallCard.
 */
public class HallCompactGridViewHolder extends BaseHallGridViewHolder{

    @Override
    public HallCardAdapter createAdapter() {
        return new RoomThreePlayerSmallCard(context);
    }

    @Override
    public void setupLayoutManager(RecyclerView recyclerView) {
        // The span count is 3, so each row holds three cards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        SpaceItemDecoration decoration = new SpaceItemDecoration(ScreenUtils.dip2px(4), false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(gridLayoutManager);
    }
}
