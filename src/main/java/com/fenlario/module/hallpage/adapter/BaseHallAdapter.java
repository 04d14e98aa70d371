package com.fenlario.module.hallpage.adapter;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a hall page: a list of items of type T shown by BaseHallViewHolders; a tap on a
 * row hands its item to the ItemClickListener.
 */
public abstract class BaseHallAdapter<VH extends BaseHallViewHolder<T>, T> extends DelegateAdapter.Adapter<VH> {

    public interface ItemClickListener<T> {
        void onItemClick(T t);
    }

    protected final List<T> dataList = new ArrayList<>();
    private ItemClickListener<T> itemClickListener;

    @SuppressWarnings("unchecked")
    public void setData(List<?> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll((List<T>) list);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        holder.bindData(dataList, position);
        // The position within this adapter: as a section of a page the holder's own adapter
        // position counts the whole page.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null && position < dataList.size()) {
                itemClickListener.onItemClick(dataList.get(position));
            }
        });
    }
}
