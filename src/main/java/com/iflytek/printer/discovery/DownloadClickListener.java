/*
 * Saves the current material image to the gallery when tapped, but only with write-storage
 * permission. Without that permission, the tap shows the explanatory permission dialog with
 * request code 1111 and saves nothing, so another tap is needed. With permission, it logs event
 * FT12003 and copies the file on a pool thread.
 */
package com.iflytek.printer.discovery;

import android.view.View;

import com.iflytek.common.display.PermissionUtil;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.log.EventLogger;

class DownloadClickListener implements View.OnClickListener {
    final DiscoveryMaterialDetailsActivity activity;

    DownloadClickListener(DiscoveryMaterialDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (!PermissionUtil.hasPermission(activity, storagePermission)) {
            // 当前View层要求获取权限的代码
            PermissionDialogHelper.showPermissionDialog(
                    activity,
                    activity.getResources().getString(R.string.camera_search_permissions_title),
                    activity.getResources().getString(R.string.discovery_storage_permission_tip_content),
                    activity.getResources().getString(R.string.i_know),
                    new String[]{storagePermission},
                    1111);
        } else {
            // Logged before the save starts, so the event counts attempts rather than finished
            // saves.
            EventLogger.logEvent("FT12003",
                    new String[][]{
                            {"d_version", activity.materialVersion},
                            {"d_category", activity.category},
                            {"d_index", activity.index}
                    });
            // The view goes along so the result can be posted back to the UI thread.
            ThreadPools.execute2(new SaveToGalleryRunnable(this, v));
        }
    }
}
