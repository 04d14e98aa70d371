/*
 * Callbacks through which TagPresenter shows a tag string or asks for a redraw.
 */
package com.prinovik.app.user.ui.mewo.tag;

public interface TagDisplayView {
    void showTagInfo(String tagString);

    void refreshTags();
}
