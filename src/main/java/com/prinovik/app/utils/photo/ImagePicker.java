package com.prinovik.app.utils.photo;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the player pick a picture from the gallery; the result comes to onActivityResult with
 * REQUEST_PICK.
 */
public final class ImagePicker {
    public static final int REQUEST_PICK = 9438;

    private ImagePicker() {
    }

    public static void pick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }
}
