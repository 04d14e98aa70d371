package com.prinovik.app.widgets.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: one view per item of the list it was given, and which of them are
 * selected. notifyDataChanged rebuilds the views from the list's current items.
 */
public abstract class TagAdapter<T> {
    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private final Set<Integer> selected = new HashSet<>();
    private OnDataChangedListener listener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        selected.retainAll(positions());
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Unselects every tag.
     */
    public void clearSelected() {
        selected.clear();
        if (listener != null) {
            listener.onChanged();
        }
    }

    private Set<Integer> positions() {
        Set<Integer> all = new HashSet<>();
        for (int i = 0; i < getCount(); i++) {
            all.add(i);
        }
        return all;
    }

    Set<Integer> getSelected() {
        return selected;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }
}
