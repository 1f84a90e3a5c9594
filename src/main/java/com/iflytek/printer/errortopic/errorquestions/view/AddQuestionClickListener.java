/*
 * Opens the camera screen on click with the value 2; the fragment's context must be an Activity or
 * the cast throws ClassCastException.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.app.Activity;
import android.view.View;

import com.iflytek.printer.camera.takepicture.CameraActivity;

class AddQuestionClickListener implements View.OnClickListener {
  final ErrorQuestionBookFragment fragment;

  AddQuestionClickListener(ErrorQuestionBookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    CameraActivity.startCamera((Activity) fragment.getContext(), 2);
  }
}
