/*
 * Holds one block's byte range. start and end are inclusive, as createRecord sets them, and
 * current is the next offset to fetch. current is volatile because download threads and the writer
 * thread both read it; start and end can only be set from within this package.
 */
package com.iflytek.common.lib.net.download.task.record;

/**
 * 区块范围
 *
 */
public class BlockRange
{
    private long start;
    private long end;
    private volatile long current;

    public long getStart()
    {
        return start;
    }

    void setStart(long start)
    {
        this.start = start;
    }

    public long getEnd()
    {
        return end;
    }

    void setEnd(long end)
    {
        this.end = end;
    }

    public long getCurrent()
    {
        return current;
    }

    public void setCurrent(long current)
    {
        this.current = current;
    }
}
