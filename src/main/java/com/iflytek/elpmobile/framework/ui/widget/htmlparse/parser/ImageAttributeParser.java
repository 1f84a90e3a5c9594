/*
 * Static helpers that read src and pixel sizes from img tag attributes. parseSize looks in three
 * places in a fixed order: inline style, then width/height, then w/h. A source tried later only
 * fills a dimension that is still zero, so earlier sources win. Any value that cannot be parsed
 * counts as 0.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.text.TextUtils;

import org.xml.sax.Attributes;

class ImageAttributeParser {


    public static String getSrc(Attributes attributes) {
        return getAttribute(attributes, "src");
    }

    public static String getAttribute(Attributes attributes, String name) {
        // A null attribute set or an empty name gives null without a lookup.
        if (attributes == null || TextUtils.isEmpty(name)) {
            return null;
        }
        return attributes.getValue("", name);
    }

    /**
     * 依次尝试 style、width/height、w/h 属性，直到宽高都取到为止
     */
    public static ImageSize parseSize(Attributes attributes){


        if (attributes == null) {
            return null;
        }
        ImageSize size = null;
        // The loop stops once both sides are non-zero or all three sources are tried. Example:
        // style="width:100px", width="50", height="30". Step 0 gives 100x0. Step 1 fills only the
        // height, giving 100x30, and the loop ends.
        for (int i=0;(size == null||size.height == 0||size.width == 0 )&&i<3;i++){
            ImageSize tempSize = null;
            switch (i){
                case 0:
                    tempSize = parseStyleSize(attributes);
                    break;
                case 1:
                    tempSize = parseWidthHeight(attributes);
                    break;
                case 2:
                    tempSize = parseWhAttributes(attributes);
                    break;
            }
            // parseStyleSize returns null when there is no style attribute, so the first non-null
            // result becomes the base.
            if (size == null){
                size = tempSize;
            }else {
                if (tempSize != null){
                    if (size.width ==0)size.width = tempSize.width;
                    if (size.height == 0)size.height = tempSize.height;
                }
            }
        }

        // For non-null attributes the result is never null, because parseWidthHeight always
        // returns an object. Sides that were not found stay 0.
        return size;
    }

    private static ImageSize parseWidthHeight(Attributes attributes){
        if (attributes == null) {
            return null;
        }
        ImageSize size = new ImageSize();
        // The values are parsed as plain integers with no unit stripping.
        size.width = parseIntOr(getAttribute(attributes, "width"), 0);
        size.height = parseIntOr(getAttribute(attributes, "height"), 0);

        return size;
    }

    private static ImageSize parseWhAttributes(Attributes attributes){
        if (attributes == null) {
            return null;
        }

        ImageSize size = new ImageSize();
        String w = getAttribute(attributes, "w");
        if (!TextUtils.isEmpty(w)){
            // replace removes every "px" in the string, not only a trailing one.
            w = w.replace("px", "");
            size.width = parseIntOr(w, 0);
        }

        String h = getAttribute(attributes, "h");
        if (!TextUtils.isEmpty(h)) {
            h = h.replace("px", "");
            size.height = parseIntOr(h, 0);
        }

        return size;
    }

    private static ImageSize parseStyleSize(Attributes attributes){
        if (attributes == null) {
            return null;
        }

        String style = getAttribute(attributes, "style");
        if (TextUtils.isEmpty(style)){
            return null;
        }

        ImageSize size = new ImageSize();
        // Example: "Width: 120px; height:40" gives 120x40. Keys are case-insensitive and a later
        // declaration overwrites an earlier one.
        String[] styleArray = style.split(";");
        if (styleArray == null || styleArray.length == 0){
            return size;
        }

        for (String item:styleArray){
            String [] kv = item.split(":");
            // Entries without exactly one colon are ignored.
            if (kv != null && kv.length == 2){
                String key = kv[0].toLowerCase().trim();
                String value = kv[1].toLowerCase().trim().replace("px","");
                if (key.equals("width")){
                    size.width = parseIntOr(value,0);
                }else if (key.equals("height")){
                    size.height = parseIntOr(value,0);
                }
            }
        }

        return size;
    }

    private static int parseIntOr(String value,int orValue){
        int result = orValue;
        try {
            // A null, empty or non-numeric value throws, and the fallback is returned.
            result = Integer.parseInt(value);
        }catch (Exception e){

        }
        return result;
    }



}
