/*
 * Moves the host's container view into the activity's content view at full size, and back again.
 * enterFullScreen records the current system UI flags and the container's parent before moving the
 * view. exitFullScreen restores those flags and reattaches the container to the recorded parent.
 * Both return early without an activity, and exit does nothing until enter has recorded a parent.
 */
package com.iflytek.video.player.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.video.player.callback.ViewProvider;

public class FullScreenController implements FullScreenToggle {

    private final ViewProvider host;

    private int savedVisibility;
    private ViewGroup parent;

    public FullScreenController(ViewProvider host) {
        this.host = host;
    }

    @Override
    public void enterFullScreen() {
        Activity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        // Saved before OrientationUtils.hideSystemUi runs, so exit can restore the exact earlier
        // flags.
        savedVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        OrientationUtils.hideSystemUi(activity);

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        parent = ViewUtils2.getParentGroup(host.getContainer());
        // The view must leave its old parent first, because addView rejects a child that already
        // has one.
        ViewUtils2.removeFromParent(host.getContainer());
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(host.getContainer(), params);
    }

    @Override
    public void exitFullScreen() {
        Activity activity = host.getActivity();
        if (activity == null) {
            return;
        }

        if (parent == null) {
            return;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(savedVisibility);
        ViewUtils2.removeFromParent(host.getContainer());
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container is reattached at the end of the parent with fresh match-parent params. Its
        // earlier layout params are not kept.
        parent.addView(host.getContainer(), params);
    }
}
