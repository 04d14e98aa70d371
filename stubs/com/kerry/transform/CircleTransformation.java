// Stands in for the com.kerry circle transformation (not served by a registry): a Glide 3 transformation.
package com.kerry.transform;

import com.kerry.ContextHolder;
import com.kerry.image.transform.IconTransformation;

/**
 * Crops the image to a circle (as IconTransformation does).
 */
public class CircleTransformation extends IconTransformation {
    public CircleTransformation() {
        super(ContextHolder.getContext());
    }

    @Override
    public String getId() {
        return "com.kerry.transform.CircleTransformation";
    }
}
