/*
 * Derives an ID from the concatenated Build fields through a name-based (MD5) UUID with the dashes
 * removed, giving 32 hex characters; devices with identical fields get the same ID.
 */
package com.iflytek.common.util.display;

import android.os.Build;

import java.util.UUID;

public class UniqueIdUtils {

    /** 由设备硬件与版本信息得出的稳定标识（同一设备每次相同） */
    public static String getUniqueId() {
        String seed = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }
}
