/*
 * Turns an img tag whose src is an inline PNG data URI into a bitmap. ImageHandler.create chooses
 * this class when isPngDataUri matches. build2 then reads src again from the attributes it is
 * given and decodes it. Empty input, bad Base64 or bytes that are not an image all give a null
 * bitmap.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.xml.sax.Attributes;

class Base64ImageHandler extends ImageHandler {
    public Base64ImageHandler(Attributes attributes) {
        super(attributes);
    }

    @Override
    public ImageResult build2(Attributes attributes) {
        // src comes from the build2 argument, not from the attributes stored by the constructor.
        String src = attributes.getValue("","src");
        Bitmap bitmap = decodeBase64(src);
        // Unlike the URL and LaTeX handlers, all three flags are false here.
        return new ImageResult(bitmap,false,false,false);
    }

    private Bitmap decodeBase64(String src){
        if (src == null || src.length() == 0){
            return null;
        }

        // 去掉 "data:image/png;base64," 前缀
        src = src.substring(22);

        // A src that holds only the prefix is empty after cutting and returns null.
        if (src == null || src.length() == 0){
            return null;
        }
        byte[] buffer;
        try {
            buffer = Base64.decode(src.getBytes(),Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // decodeByteArray gives null when the bytes are not a known image format.
        Bitmap bitmap = BitmapFactory.decodeByteArray(buffer,0,buffer.length);

        return bitmap;
    }

    public static boolean isPngDataUri(String src){
        return src.contains("data:image/png;base64,");
    }


}
