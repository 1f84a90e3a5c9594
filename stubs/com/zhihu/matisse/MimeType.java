// Stand-in for Matisse's MimeType (see Matisse.java).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    /**
     * Only image types, while the library also lists video types.
     */
    WEBP("image/webp");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public boolean checkType(String mimeType) {
        return mMimeTypeName.equals(mimeType);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
