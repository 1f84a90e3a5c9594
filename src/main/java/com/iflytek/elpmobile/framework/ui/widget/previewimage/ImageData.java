/*
 * Serializable payload that carries an image URL and a fit-to-screen flag into the preview screen.
 */
package com.iflytek.elpmobile.framework.ui.widget.previewimage;

import java.io.Serializable;

public class ImageData implements Serializable {
    public boolean fitToScreen;
    public String imageUrl;
}
