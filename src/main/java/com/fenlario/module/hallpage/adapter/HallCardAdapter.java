package com.fenlario.module.hallpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * A hall card's item adapter: each row inflates the card's item layout (getItemView) and is
 * looked after by the holder createHolder makes. It serves as a section of the page (laid out by
 * createLayoutHelper, one item a row unless overridden) or as the adapter of a card's own list.
 */
public abstract class HallCardAdapter<VH extends BaseHallViewHolder<T>, T> extends BaseHallAdapter<VH, T> {

    protected final Context context;
    private final int layoutId;
    private ViewGroup parent;

    public HallCardAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract BaseHallViewHolder createHolder();

    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * A new row of the item layout, for the list the holder is being made for.
     */
    public View getItemView() {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    /**
     * Rows of one card share a type (its layout), so their holders are reused among them.
     */
    @Override
    public int getItemViewType(int position) {
        return layoutId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        try {
            return (VH) createHolder();
        } finally {
            this.parent = null;
        }
    }
}
