/*
 * Callback that receives the tag layout and the index of the clicked tag.
 */
package com.iflytek.printer.commonui.TagLayout;

public interface OnTagClickListener2{
    void onTagClick(TagLayout parent, int position);
}
