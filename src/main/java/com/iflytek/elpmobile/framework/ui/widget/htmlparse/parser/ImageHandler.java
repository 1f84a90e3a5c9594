/*
 * Base image handler and factory. create picks a subclass from the tag attributes. A non-empty
 * data-latex comes first, then a PNG data URI src, then any non-empty src. If none matches it
 * returns null. The caller sets an ImageHost before calling build2, and the subclasses override
 * build2.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.text.TextUtils;

import org.xml.sax.Attributes;

class ImageHandler {


    protected Attributes attributes;

    protected ImageHost callback;

    /**
     * Width limit passed to the LaTeX layout as its maximum line width.
     */
    protected int maxWidth;

    public ImageHandler(Attributes attributes) {
        this.attributes = attributes;

        this.maxWidth = 1080;
    }

    public void setCallback(ImageHost callback) {
        this.callback = callback;
    }

    public static ImageHandler create(Attributes attributes){
        if (attributes == null){
            return null;
        }

        ImageHandler handler = null;

        String latex = attributes.getValue("","data-latex");
        String src = attributes.getValue("","src");
        if (!TextUtils.isEmpty(latex)) {
            handler = new LatexImageHandler(attributes);
        }else if (src != null && Base64ImageHandler.isPngDataUri(src)){
            handler = new Base64ImageHandler(attributes);
        }else if (!TextUtils.isEmpty(src)){
            handler = new UrlImageHandler(attributes);
        }

        return handler;
    }

    /**
     * Default result is null, and LatexImageHandler falls back to it when rendering fails.
     */
    public ImageResult build2(Attributes attributes){
        return null;
    }

}
