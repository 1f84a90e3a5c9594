package com.iflytek.libdynamicpermission;

/**
 * Final and memberless: it cannot be subclassed and has nothing to call.
 */
public final class PermissionUtils {
}
