/*
 * Two ways a preview page can be drawn: from an image or from a view.
 */
package com.iflytek.printer.printsomething.view;

public enum PreviewDrawType {
    PRINT_PREVIEW_DRAW_TYPE_IMAGE,
    PRINT_PREVIEW_DRAW_TYPE_VIEW,
}
