package com.iflytek.video.player.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Parent helpers for moving the player container between layouts.
 */
public class ViewUtils2 {

    /** The view's parent when it is a ViewGroup, else null. */
    public static ViewGroup getParentGroup(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    /** Detaches the view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        ViewGroup parent = getParentGroup(view);
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
