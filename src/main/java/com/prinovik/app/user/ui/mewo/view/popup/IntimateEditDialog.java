/*
 * Shows titles as plain text rows in a vertical list that is the dialog's whole content. Each
 * setter replaces one of two title lists and rebuilds every row, with relation titles first and
 * then custom ones, and reset empties both lists.
 */
package com.prinovik.app.user.ui.mewo.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Renames a best friendship: the relation titles and the player's own titles to choose from.
 */
public class IntimateEditDialog extends Dialog {
    private final LinearLayout list;
    private final List<String> relationTitles = new ArrayList<>();
    private final List<String> customTitles = new ArrayList<>();

    public IntimateEditDialog(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
    }

    /**
     * Copies the given titles, so later changes to the caller's list do not show, and a null list
     * throws.
     */
    public void setRelationTitles(List<String> titles) {
        relationTitles.clear();
        relationTitles.addAll(titles);
        showTitles();
    }

    public void setCustomTitles(List<String> titles) {
        customTitles.clear();
        customTitles.addAll(titles);
        showTitles();
    }

    /**
     * Forgets the titles shown.
     */
    public void reset() {
        relationTitles.clear();
        customTitles.clear();
        showTitles();
    }

    /**
     * Removes all rows first, so repeated calls never stack duplicates; relation titles ["a"] with
     * custom titles ["b","c"] give the rows a, b, c.
     */
    private void showTitles() {
        list.removeAllViews();
        List<String> all = new ArrayList<>(relationTitles);
        all.addAll(customTitles);
        for (String title : all) {
            TextView view = new TextView(getContext());
            view.setText(title);
            list.addView(view);
        }
    }
}
