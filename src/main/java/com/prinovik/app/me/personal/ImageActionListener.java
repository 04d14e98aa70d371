package com.prinovik.app.me.personal;

/**
 * Told what happened to a photo shown in the image pager.
 */
public interface ImageActionListener {
    default void onImageAction(long id, int index) {
    }

    default void onImageDelete(long id, int pos) {
    }
}
