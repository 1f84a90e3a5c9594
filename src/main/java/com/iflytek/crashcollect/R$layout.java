/*
 * Int identifiers for the crash detail, crash list and crash item layouts; the private constructor
 * keeps the class uninstantiable.
 */
package com.iflytek.crashcollect;

public final class R$layout {

    public static final int activity_crashcollector_crashdetail;
    public static final int activity_crashcollector_crashlist;
    public static final int adapter_crashcollector_crashitem;

    static {
        activity_crashcollector_crashdetail = 0x7f0c002b;
        activity_crashcollector_crashlist = 0x7f0c002c;
        adapter_crashcollector_crashitem = 0x7f0c0063;
    }

    private R$layout() {
    }
}
