package com.fenlario.module.hallpage.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A row of a hall card adapter: looks its views up once (initViews) and shows item i of the list
 * on each bind.
 */
public abstract class BaseHallViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseHallViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public abstract void initViews(View itemView);

    public abstract void bindData(List<T> list, int position);
}
