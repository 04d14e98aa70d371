package com.prinovik.app.widgets.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items; subclasses create the rows and bind them in
 * onBindItem.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<Object> dataList = new ArrayList<>();

    public abstract void onBindItem(BaseViewHolder holder, Object item, int position);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindItem(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public List<Object> getDataList() {
        return dataList;
    }

    /**
     * Replaces the items; null clears them.
     */
    public void setData(List<?> list) {
        dataList.clear();
        addData(list);
    }

    /**
     * Appends the items after the present ones.
     */
    public void addData(List<?> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
