/*
 * Collects the outcome of one permission batch: entries for names handled as granted and states
 * for denied ones, each appended in arrival order.
 */
package com.iflytek.libdynamicpermission.external;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequest {

    private List<PermissionEntry> entries = new ArrayList<>();
    private List<PermissionState> states = new ArrayList<>();

    public boolean addEntry(PermissionEntry entry) {
        return entries.add(entry);
    }

    public boolean addState(PermissionState state) {
        return states.add(state);
    }
}
