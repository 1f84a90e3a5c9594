/*
 * Handles ordinary src images by passing loading to the ImageHost. Without a callback it returns
 * null.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.graphics.Bitmap;

import org.xml.sax.Attributes;

class UrlImageHandler extends ImageHandler {


    public UrlImageHandler(Attributes attributes) {
        super(attributes);
    }

    @Override
    public ImageResult build2(Attributes attributes) {
        ImageResult result = null;
        if (callback != null){
            String src = attributes.getValue("","src");
            // onSource runs before getBitmap, so the host knows the path before it is asked for
            // the bitmap. The bitmap may be null, and the result is still created.
            callback.onSource(src);
            Bitmap bitmap = callback.getBitmap();
            result = new ImageResult(bitmap,true,true,false);
        }
        return result;
    }
}
