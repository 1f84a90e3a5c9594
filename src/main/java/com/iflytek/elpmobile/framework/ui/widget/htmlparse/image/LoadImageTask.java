package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

class LoadImageTask implements Runnable {

    final ImageLoader owner;

    LoadImageTask(ImageLoader loader) {
        owner = loader;
    }

    @Override
    public void run() {

        // A new target per run. The callback is attached before the request starts, so results
        // reach the owner's listener.
        DrawableTarget simpleTarget = new DrawableTarget(owner.node);

        simpleTarget.setCallback(new ImageLoadCallback(this,simpleTarget));
        boolean canTask = true;
        Context context = owner.viewRef.get().getContext();
        // Glide rejects requests for a destroyed activity, so the load is skipped when the view's
        // activity is finishing or destroyed.
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()){
                canTask = false;
            }
        }

        if (canTask){
            Glide.with(owner.viewRef.get().getContext())
                    .load(owner.node.getSource())
                    .into(simpleTarget);
        }
    }

}
