/*
 * Mutable width and height; zero marks a dimension not found.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

class ImageSize {
    int width;
    int height;
}
