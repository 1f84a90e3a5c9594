/*
 * Package queries over PackageManager. getPackageInfo2 reads a package's info, using the calling
 * app's own package when no name is given, and getPackageName builds on it. getLauncherComponent
 * finds the activity to launch for a package. Lookups that find no package return null, or an
 * empty string for getPackageName, rather than throwing.
 */
package com.iflytek.cbg.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PackageUtils {

    public static PackageInfo getPackageInfo2(Context context, String pkgName) {
        PackageInfo pkgInfo = null;
        if (context == null) {
            return null;
        }
        // A name that StringUtil treats as empty falls back to the calling app's own package.
        if (StringUtil.isEmpty(pkgName)) {
            pkgName = context.getPackageName();
        }

        PackageManager pm = context.getPackageManager();
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but whose data was
            // kept.
            int flags = PackageManager.GET_UNINSTALLED_PACKAGES;
            pkgInfo = pm.getPackageInfo(pkgName, flags);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pkgInfo;
    }

    public static String getPackageName(Context context) {
        PackageInfo pkgInfo = getPackageInfo2(context, null);
        if (pkgInfo != null) {
            return pkgInfo.packageName;
        }
        // Returns an empty string, not null, when the app's own package cannot be read.
        return "";
    }

    /**
     * 获取应用的启动Activity组件
     *
     * @param context 上下文环境
     * @param pkg     包名
     * @return 启动Activity的组件名；null未安装APP
     */
    public static ComponentName getLauncherComponent(Context context, String pkg) {

        try {
            // Throws NameNotFoundException for a package that is not installed, which the outer
            // catch turns into null.
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);
            if (pi == null) {
                return null;
            }

            // ACTION_MAIN activities of the package in the launcher category come first; a package
            // without one falls back to any ACTION_MAIN activity. The first result is the one used.
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
            if (apps == null || apps.isEmpty()) {
                resolveIntent.removeCategory(Intent.CATEGORY_LAUNCHER);
                apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
            }
            if (apps == null || apps.isEmpty()) {
                return null;
            }

            // Only the first match is used; with several launcher activities the choice follows
            // the order queryIntentActivities returns.
            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                String packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The component names the resolved activity by its own package name and class
                // name.
                ComponentName cn = new ComponentName(packageName, className);

                return cn;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

}
