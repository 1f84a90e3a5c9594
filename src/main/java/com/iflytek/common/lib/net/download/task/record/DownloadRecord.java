/*
 * Holds the block ranges of one download as DownloadRecordHelper persists them. blockCount is
 * stored separately from the array, and isRecordValid checks that the two agree.
 */
package com.iflytek.common.lib.net.download.task.record;

/**
 * 下载记录信息
 *
 */

public class DownloadRecord
{
    private int blockCount;
    private BlockRange[] blocks;

    public int getBlockCount()
    {
        return blockCount;
    }

    void setBlockCount(int blockCount)
    {
        this.blockCount = blockCount;
    }

    public BlockRange[] getBlocks()
    {
        return blocks;
    }

    void setBlocks(BlockRange[] blocks)
    {
        this.blocks = blocks;
    }
}
