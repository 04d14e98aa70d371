package com.prinovik.app.widgets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: one row per item unless a subclass counts otherwise;
 * subclasses create the holders in createHolder.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context mContext;
    protected final List<T> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * A tap on an item: the item, its position and the row's view.
     */
    public interface OnItemClickListener {
        void onItemClick(Object item, int position, View view);
    }

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the items; null clears them.
     */
    public void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * The item at the position, or null outside the list.
     */
    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    /**
     * A tap on a row then goes to the listener with its item.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = createHolder(parent, viewType);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(mList.get(position), position, v);
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
