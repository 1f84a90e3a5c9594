/*
 * Receives the result code and returned Intent of an activity started for a result.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.content.Intent;

public interface ActivityResultCallback {

    public void onActivityResult(int resultCode, Intent data);

}
