/*
 * Supplies a host Activity and a container View to its user.
 */
package com.iflytek.video.player.callback;

import android.app.Activity;
import android.view.View;

public interface ViewProvider {

    Activity getActivity();

    View getContainer();
}
