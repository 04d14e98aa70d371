package com.prinovik.app.hall.hall.yule.base;

import android.view.View;

import com.fenlario.module.hallpage.adapter.HallPageAdapter.HallCardHolder;
import com.prinovik.app.hall.hall.viewholder.viewpool.BaseHallRecyclerViewHolder;

/**
 * A card whose items form a grid that is shown whole: the grid does not scroll by itself, the
 * page does.
 */
public abstract class BaseHallGridViewHolder extends BaseHallRecyclerViewHolder {

    @Override
    protected void initView(View view, HallCardHolder hallCardHolder) {
        super.initView(view, hallCardHolder);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
