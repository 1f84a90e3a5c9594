/*
 * Runnable that clears a callback's Glide target, using the context of the view that the owning
 * loader holds weakly; if that view has already been collected, it does nothing.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.widget.TextView;

import com.bumptech.glide.Glide;

class ClearImageTask implements Runnable {

    ImageLoadCallback adapter;

    ClearImageTask(ImageLoadCallback callback) {
        this.adapter = callback;
    }

    @Override
    public void run() {
        TextView textView = (TextView) adapter.task.owner.viewRef.get();
        if (textView != null){
            Glide.with(textView.getContext()).clear(adapter.target);
        }
    }
}
