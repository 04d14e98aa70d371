package com.prinovik.app.widgets.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * The content view of a dialog and its children, each looked up once.
 */
public class DialogViewHolder {
    private final View rootView;
    private final SparseArray<View> views = new SparseArray<>();

    public DialogViewHolder(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
