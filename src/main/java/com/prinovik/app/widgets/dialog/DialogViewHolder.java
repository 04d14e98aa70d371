/*
 * Wraps a dialog's root view and caches child lookups by id in a SparseArray. Once a view has been
 * found, later getView calls with that id return it from the cache without searching the tree. The
 * three no-argument getters all return the same root.
 */
package com.prinovik.app.widgets.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of a dialog's content, looked up once by id.
 */
public class DialogViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public View getRootView() {
        return convertView;
    }

    public View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A missed id stores null, so the tree is searched again on the next call for that id.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: asking for the wrong view type fails where the result is used,
        // not here.
        return (T) view;
    }

    public DialogViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        // An id that is not in the layout makes getView return null, and this call then throws.
        getView(id).setOnClickListener(listener);
        return this;
    }
}
