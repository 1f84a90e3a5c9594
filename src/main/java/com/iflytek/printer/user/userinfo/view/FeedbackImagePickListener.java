/*
 * Starts an image pick for feedback once both camera and storage permissions are held, and
 * otherwise shows a permission dialog naming both. The ImageView argument is not used.
 */
package com.iflytek.printer.user.userinfo.view;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import com.iflytek.common.display.PermissionUtil;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;

class FeedbackImagePickListener implements ImageSelectCallback {

    final FeedbackActivity activity;

    FeedbackImagePickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pickImage(ImageView imageView) {
        // If either permission is missing, only the dialog is shown and no pick intent starts on
        // this tap.
        if (!PermissionUtil.checkPermission(activity, Manifest.permission.CAMERA)
                || !PermissionUtil.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionDialogHelper.showPermissionDialog(
                    activity,
                    activity.getResources().getString(R.string.camera_search_permissions_title),
                    activity.getResources().getString(R.string.camera_upload_suggestion_photos_content),
                    activity.getResources().getString(R.string.i_know),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1111
            );
        } else {
            Intent localIntent = new Intent(Intent.ACTION_PICK);
            localIntent.setType("image/*");
            activity.startActivityForResult(localIntent, 3);
        }
    }

}
