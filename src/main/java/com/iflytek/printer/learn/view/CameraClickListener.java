/*
 * Opens the camera from the learn screen's search icon for a logged-in user, and logs the entry
 * when the saved camera tab index is 0.
 */
package com.iflytek.printer.learn.view;

import android.app.Activity;
import android.view.View;

import com.iflytek.printer.camera.takepicture.CameraActivity;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;

class CameraClickListener implements View.OnClickListener {
    final LearnFragment fragment;

    CameraClickListener(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // checkLogin returns true after sending the user to login with entrance 2, and then the
        // camera is not opened.
        if (fragment.checkLogin("2")) return;

        CameraActivity.startCamera((Activity) fragment.getContext(), -1);

        // A missing camera_tab_index counts as 0, so the entry is logged.
        if (RunConfig.getInt("camera_tab_index", 0) == 0) {
            OpLogReporter.logOp(LogParamsFactory.newParams().put("opcode",
                    "FT03001").put("d_entrance", "1").build());
        }
    }
}
