package com.iflytek.crashcollect.bug;

/**
 * A crash reduced to a bug: its id (from the stack features), who and what it hit, and when.
 */
public class BugEntity {

    public String bugid;
    public String uid;
    public String version;
    public String channel;
    public Integer type;
    public String crashstack;
    public String exname;
    public String feature;
    public Integer state;
    public String crashtime;
    public String crashday;
    public Long createtime;
    public String progressname;
    public String threadname;
    public long millissincestart;
    /** plugin package of native crashes, else "1" for a crash at start-up and "2" otherwise */
    public String extra;
}
