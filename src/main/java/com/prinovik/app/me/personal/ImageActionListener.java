package com.prinovik.app.me.personal;

/**
 * Told when a picture shown by the image pager was deleted.
 */
public interface ImageActionListener {
    void onImageDelete(long id, int pos);
}
