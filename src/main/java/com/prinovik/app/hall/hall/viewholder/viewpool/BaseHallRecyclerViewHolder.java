package com.prinovik.app.hall.hall.viewholder.viewpool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlario.module.hallpage.adapter.HallCardAdapter;
import com.fenlario.module.hallpage.adapter.HallPageAdapter.HallCardHolder;
import com.fenlario.module.hallpage.hallapi.api.bean.TitleModBean;
import com.prinovik.app.modules.hall.R;

/**
 * A card that lists the module's items in its own RecyclerView: the subclass gives the item
 * adapter (createAdapter) and how the list is laid out (setupLayoutManager).
 */
public abstract class BaseHallRecyclerViewHolder extends BaseHallCardViewHolder {

    protected HallCardAdapter adapter;
    protected RecyclerView recyclerView;

    public abstract HallCardAdapter createAdapter();

    public abstract void setupLayoutManager(RecyclerView recyclerView);

    @Override
    protected int getLayoutId() {
        return R.layout.hall_card_recycler;
    }

    @Override
    protected void initView(View view, HallCardHolder hallCardHolder) {
        recyclerView = view.findViewById(R.id.hall_card_rv);
        adapter = createAdapter();
        setupLayoutManager(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindData(TitleModBean titleModBean, HallCardHolder hallCardHolder) {
        adapter.setData(titleModBean.getCardList());
    }
}
