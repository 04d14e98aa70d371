/*
 * Fills the FlowLayout with one child per adapter item and keeps the selection set in the adapter.
 * setAdapter registers rebuild as the adapter's change listener and builds once. rebuild drops all
 * children and recreates them, restoring each child's selected state from the adapter. A tap
 * toggles that position in the adapter's set, updates the child and reports a copy of the set.
 */
package com.prinovik.app.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag selects it (or unselects a selected one)
 * and tells the OnSelectListener the positions now selected; a selected tag's view is in the
 * selected state.
 */
public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // setAdapter needs a non-null adapter, since this line and rebuild use it without checks.
        adapter.setOnDataChangedListener(this::rebuild);
        rebuild();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        removeAllViews();
        TagAdapter raw = adapter;
        for (int i = 0; i < raw.getCount(); i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            // Captured per tag so each click toggles its own position.
            final int position = i;
            tag.setSelected(raw.getSelected().contains(i));
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
        }
    }

    private void toggle(int position) {
        Set<Integer> selected = adapter.getSelected();
        // remove returns false for a position that was not selected, so that position is added
        // instead; each tap toggles it.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        // The child index equals the position because rebuild adds one child per item, in order.
        View tag = getChildAt(position);
        if (tag != null) {
            tag.setSelected(selected.contains(position));
        }
        if (onSelectListener != null) {
            // A copy is passed, so the listener cannot change the adapter's set.
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }
}
