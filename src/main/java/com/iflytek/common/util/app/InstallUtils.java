/*
 * Builds an Intent that hands an APK file to the system installer, choosing the URI form by
 * Android version.
 */
package com.iflytek.common.util.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class InstallUtils {

    /** 安装 apkPath 的 Intent；Android 7.0 起经本应用的 FileProvider（authority 为 包名.fileprovider）授权读取 */
    public static Intent getInstallIntent(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when the Intent is started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(apkPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 file URIs cannot be shared with other apps, so a content URI from the
            // provider is used; getUriForFile throws IllegalArgumentException if the path lies
            // outside the provider's configured roots.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
