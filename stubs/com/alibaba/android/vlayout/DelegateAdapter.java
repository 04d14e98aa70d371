// Stands in for vlayout's DelegateAdapter (com.alibaba.android.vlayout): one RecyclerView adapter made of sub-adapters.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sub-adapters' items one section after another. Each sub-adapter says how its section
 * is laid out (onCreateLayoutHelper); binding, view types, attach/detach and data changes are
 * handed to the sub-adapter the position belongs to. With hasConsistItemType, equal view types of
 * different sub-adapters share holders; otherwise each sub-adapter's types are kept apart.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A section of a DelegateAdapter.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final boolean hasConsistItemType;
    private final List<Entry> entries = new ArrayList<>();
    /** Global view type -> the sub-adapter that gave it, and that adapter's own type. */
    private final SparseArray<Adapter> typeOwner = new SparseArray<>();
    private final SparseArray<Integer> typeLocal = new SparseArray<>();
    private int total;
    private int nextIndex;

    private final class Entry {
        final Adapter adapter;
        final LayoutHelper helper;
        final RecyclerView.AdapterDataObserver observer;
        final int index;
        int start;

        Entry(Adapter adapter, int index) {
            this.adapter = adapter;
            this.index = index;
            this.helper = adapter.onCreateLayoutHelper();
            this.observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    recount();
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(start + positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    recount();
                    notifyItemRangeInserted(start + positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    recount();
                    notifyItemRangeRemoved(start + positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // This stub answers a move with a full refresh, where vlayout's
                    // DelegateAdapter sends notifyItemMoved with both positions shifted by the
                    // section's start.
                    notifyDataSetChanged();
                }
            };
        }
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.hasConsistItemType = hasConsistItemType;
        layoutManager.attach(this);
    }

    /**
     * Unlike vlayout's DelegateAdapter, which also hands the sections' layout helpers to its
     * VirtualLayoutManager here, this stub keeps each helper in its entry, and the manager asks
     * findLayoutHelper for it position by position.
     */
    public void setAdapters(List<Adapter> adapters) {
        for (Entry entry : entries) {
            entry.adapter.unregisterAdapterDataObserver(entry.observer);
        }
        entries.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                add(adapter);
            }
        }
        recount();
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        add(adapter);
        recount();
        notifyDataSetChanged();
    }

    public void removeAdapter(Adapter adapter) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).adapter == adapter) {
                adapter.unregisterAdapterDataObserver(entries.get(i).observer);
                entries.remove(i);
                break;
            }
        }
        recount();
        notifyDataSetChanged();
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return entries.size();
    }

    private void add(Adapter adapter) {
        // Never reused: holders made by an adapter that was replaced keep types no new adapter has.
        Entry entry = new Entry(adapter, nextIndex++);
        adapter.registerAdapterDataObserver(entry.observer);
        entries.add(entry);
    }

    private void recount() {
        int start = 0;
        for (Entry entry : entries) {
            entry.start = start;
            int count = entry.adapter.getItemCount();
            entry.helper.setItemCount(count);
            start += count;
        }
        total = start;
    }

    private Entry findEntry(int position) {
        for (Entry entry : entries) {
            if (position >= entry.start && position < entry.start + entry.adapter.getItemCount()) {
                return entry;
            }
        }
        return null;
    }

    LayoutHelper findLayoutHelper(int position) {
        Entry entry = findEntry(position);
        return entry == null ? null : entry.helper;
    }

    @Override
    public int getItemCount() {
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        Entry entry = findEntry(position);
        if (entry == null) {
            return 0;
        }
        int local = entry.adapter.getItemViewType(position - entry.start);
        int type = hasConsistItemType ? local : (entry.index << 16) ^ (local & 0xFFFF);
        typeOwner.put(type, entry.adapter);
        typeLocal.put(type, local);
        return type;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Adapter adapter = typeOwner.get(viewType);
        return adapter.onCreateViewHolder(parent, typeLocal.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Entry entry = findEntry(position);
        if (entry != null) {
            entry.adapter.onBindViewHolder(holder, position - entry.start);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = typeOwner.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = typeOwner.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = typeOwner.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }
}
