/*
 * Click handler bound to one tag's position; it reads the owner's listener at click time, so a
 * listener set after the views were built still fires.
 */
package com.iflytek.printer.commonui.TagLayout;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final int position;
    final TagLayout parent;
    final TagLayout owner;

    TagClickListener(TagLayout owner, TagLayout parent, int position) {
        this.owner = owner;
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(owner.itemClickListener != null)
            owner.itemClickListener.onTagClick(parent, position);

    }
}
