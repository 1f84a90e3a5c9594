/*
 * Returns the device serial and caches the first non-empty value. On Android versions above N_MR1
 * it first tries Build.getSerial by reflection, then falls back to the Build.SERIAL field.
 */
package com.iflytek.easytrans.device2;

import android.os.Build;
import android.text.TextUtils;

import com.iflytek.easytrans.checks.StringUtils;

import java.lang.reflect.Method;

public final class DeviceSerial {
    private static volatile boolean serialLoaded;
    private static String serial;

    /**
     * Synchronized so that concurrent first calls do not race on the cache. An empty result is not
     * cached, so later calls try both sources again.
     */
    public synchronized static String getSerial() {
        if (!TextUtils.isEmpty(serial)) {
            return serial;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            serial = readSerialReflection();
        }

        // This is also the only path on N_MR1 and below, where the reflective read is skipped.
        if (StringUtils.isEmpty(serial)) { // try read serial without reflection
            try {
                serial = Build.SERIAL;
            } catch (Throwable e) {
                // ignore
            }
        }

        return serial;
    }

    private static String readSerialReflection() {
        String serial = null;
        try {
            // Any failure in the lookup or the invocation yields null.
            Class<?> c = Class.forName("android.os.Build");
            Method get = c.getMethod("getSerial");
            serial = (String) get.invoke(null);
        } catch (Throwable e) {
            // ignore
        }

        return serial;
    }
}
