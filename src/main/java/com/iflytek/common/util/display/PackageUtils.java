/*
 * Queries PackageManager for version names, an MD5 fingerprint of the app's first signing
 * certificate, and the current process name. Each lookup catches its own exceptions and returns an
 * empty string or null, and the one-argument getVersionName uses the context's own package.
 */
package com.iflytek.common.util.display;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Process;

import java.security.MessageDigest;

/**
 * 安装包信息：版本名、签名摘要、当前进程名。
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        return getVersionName(context.getPackageName(), context);
    }

    /** 取不到时为空串 */
    public static String getVersionName(String packageName, Context context) {
        try {
            // A package that is not installed throws NameNotFoundException, which is caught below
            // and gives an empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 本应用第一个签名证书的 MD5（大写十六进制），取不到时为 null */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        try {
            // Only the first certificate in the returned signatures array is hashed.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps each byte unsigned, so byte -1 prints as FF rather than
                // FFFFFFFF; each byte gives two uppercase digits, 32 characters in all.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getProcessName(Context context) {
        // From API 28 the process name can be read directly; older versions scan the running
        // processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                // Finds this process by matching its pid among the running processes the system
                // reports.
                if (p.pid == pid) {
                    return p.processName;
                }
            }
        }
        // Fallback when the process list is unavailable or holds no entry for this pid.
        return context.getPackageName();
    }
}
