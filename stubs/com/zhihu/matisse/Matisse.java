// Stands in for Matisse (com.zhihu.matisse, not served): the picture picker, over the system's document picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Matisse.from(activity).choose(types)...forResult(code) opens the system picker for pictures of
 * those types; the activity gets the result under the code, and obtainResult reads the pictures
 * picked from it.
 */
public final class Matisse {
    private final Activity activity;
    private final List<String> mimeTypes = new ArrayList<>();
    private int maxSelectable = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> types) {
        for (MimeType type : types) {
            mimeTypes.add(type.toString());
        }
        return this;
    }

    /**
     * Numbers the pictures picked; the system picker shows its own marks.
     */
    public Matisse countable(boolean countable) {
        return this;
    }

    /**
     * More than one picture may be picked when max is above 1.
     */
    public Matisse maxSelectable(int max) {
        this.maxSelectable = max;
        return this;
    }

    /**
     * The picker's look; the system picker keeps its own.
     */
    public Matisse theme(int themeId) {
        return this;
    }

    public Matisse imageEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The pictures picked, in order; empty when none.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<>();
        if (data == null) {
            return picked;
        }
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        return picked;
    }
}
