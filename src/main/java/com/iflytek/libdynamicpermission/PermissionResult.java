/*
 * Holds one check pass made by PermissionManager.buildResult: two lists of permission names plus
 * the manager that built it. The getters return the live lists rather than copies, so callers see
 * later additions.
 */
package com.iflytek.libdynamicpermission;

import java.util.Collection;
import java.util.LinkedList;

final class PermissionResult {
    final PermissionManager owner;

    private final Collection<String> granted;
    private final Collection<String> denied;

    PermissionResult(PermissionManager owner) {
        this.owner = owner;
        granted = new LinkedList<String>();
        denied = new LinkedList<String>();
    }

    final void addGranted(String permission) {
        granted.add(permission);
    }

    final void addDenied(String permission) {
        denied.add(permission);
    }

    final Collection<String> getGranted() {
        return granted;
    }

    final Collection<String> getDenied() {
        return denied;
    }
}
