/*
 * Int identifiers for the views of the crash list and crash detail screens, held as constants in a
 * class that cannot be instantiated.
 */
package com.iflytek.crashcollect;

public final class R$id {

    public static final int lv_crashcollector_crashlist;
    public static final int tv_crash_exname;
    public static final int tv_crash_msg;
    public static final int tv_crash_time;
    public static final int tv_crash_type;
    public static final int tv_crashcollector_crashdetail;
    public static final int tv_crashcollector_more;
    /**
     * Only this constant is set at its declaration; the others are blank finals assigned once in
     * the static block.
     */
    public static final int tv_crashcollector_title = 0x7f0905c8;

    static {
        lv_crashcollector_crashlist = 0x7f09037d;
        tv_crash_exname = 0x7f0905c2;
        tv_crash_msg = 0x7f0905c3;
        tv_crash_time = 0x7f0905c4;
        tv_crash_type = 0x7f0905c5;
        tv_crashcollector_crashdetail = 0x7f0905c6;
        tv_crashcollector_more = 0x7f0905c7;
    }

    private R$id() {
    }
}
