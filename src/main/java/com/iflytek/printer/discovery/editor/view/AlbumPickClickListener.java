/*
 * Handles a tap that opens the system image picker. It first collapses the tie panel and clears
 * its switch, then checks the camera and write-storage permissions. Only when both are granted
 * does it fire an ACTION_PICK intent for images. The picked image comes back to the activity's
 * onActivityResult with request code 1, while a failed check shows a permission dialog tied to
 * request 1111.
 */
package com.iflytek.printer.discovery.editor.view;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.iflytek.common.utils.system.IntentUtil;
import com.iflytek.common.display.PermissionUtil;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;

class AlbumPickClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    AlbumPickClickListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tieContainer.setVisibility(View.GONE);
        activity.tieSwitch.setSelected(false);
        // Both permissions must be held. Missing either one shows the explanatory dialog and
        // returns, so the picker never opens without them.
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.CAMERA)
                || !PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionDialogHelper.showPermissionDialog(activity, activity.getResources().getString(R.string.camera_search_permissions_title),
                    activity.getResources().getString(R.string.camera_search_permissions_content_common),
                    activity.getResources().getString(R.string.i_know),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1111);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Checking for a handler first lets a device with no gallery app get a toast instead
            // of a failed launch. The catch below shows the same toast for any other failure while
            // launching.
            if (!IntentUtil.canResolve(activity, intent)) {
                ToastUtil2.show(activity, R.string.cannot_open_systemAlbum, false);
            } else {
                activity.startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            ToastUtil2.show(activity, R.string.cannot_open_systemAlbum, false);
        }
    }
}
