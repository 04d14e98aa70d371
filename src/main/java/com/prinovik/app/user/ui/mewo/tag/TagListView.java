/*
 * Callbacks that UserTagPresenter uses to redraw the tag list or toggle its empty state.
 */
package com.prinovik.app.user.ui.mewo.tag;

public interface TagListView {
    void refresh();

    void showEmptyState(boolean canModify);
}
