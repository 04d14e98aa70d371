package com.prinovik.app.widgets.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * A dialog's content view and its child views, looked up once by id.
 */
public class DialogViewHolder {
    private final View view;
    private final SparseArray<View> views = new SparseArray<>();

    public DialogViewHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public View getView(int id) {
        View child = views.get(id);
        if (child == null) {
            child = view.findViewById(id);
            views.put(id, child);
        }
        return child;
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
