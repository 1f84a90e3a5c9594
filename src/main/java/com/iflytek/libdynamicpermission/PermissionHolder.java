/*
 * Empty package-private class with no members or behavior.
 */
package com.iflytek.libdynamicpermission;

class PermissionHolder {
}
