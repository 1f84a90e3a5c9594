/*
 * InnerTable sends an image node to TableSpanTask; Default sends it to the plain SpanTask.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

public enum DisplayType {
    Default,
    InnerTable
}
