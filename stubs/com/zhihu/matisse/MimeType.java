// Stands in for Matisse (com.zhihu.matisse, not served): the picture types the picker offers.
package com.zhihu.matisse;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), BMP("image/x-ms-bmp"), WEBP("image/webp");

    private final String mimeType;

    /**
     * All the picture types.
     */
    public static java.util.Set<MimeType> ofImage() {
        return java.util.EnumSet.allOf(MimeType.class);
    }

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
