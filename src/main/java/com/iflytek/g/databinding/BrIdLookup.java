/*
 * Maps data-binding variable ids to names. Only id 0, named "_all", is registered.
 */
package com.iflytek.g.databinding;

import android.util.SparseArray;

class BrIdLookup {
    static final SparseArray<String> brNames;

    static {
        brNames = new SparseArray<String>(1);

        brNames.put(0, "_all");
    }
}
