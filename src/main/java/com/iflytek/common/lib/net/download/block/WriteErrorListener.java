/*
 * Callback that WriteFileThread invokes with a block range and an int value.
 */
package com.iflytek.common.lib.net.download.block;

import com.iflytek.common.lib.net.download.task.record.BlockRange;

public interface WriteErrorListener
{
    void onWriteError(BlockRange range, int errorCode);
}
