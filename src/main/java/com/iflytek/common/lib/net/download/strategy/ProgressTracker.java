/*
 * Tracks and reports overall progress for a block download. The constructor sums the bytes each
 * block already holds, and every onWriteError call adds its length both to the given block's
 * current position and to the running total. Example: blocks 0–99 at current 50 and 100–199 at
 * current 100 start the total at 50 of 200. A call with writeLength 30 then gives 80, reported as
 * 0.4.
 */
package com.iflytek.common.lib.net.download.strategy;

import com.iflytek.common.lib.net.listener.ProgressListener;
import com.iflytek.common.lib.net.download.task.record.BlockRange;
import com.iflytek.common.lib.net.download.block.WriteErrorListener;

class ProgressTracker implements WriteErrorListener {

    private long totalLength;
    private long currentLength;
    private ProgressListener listener;

    ProgressTracker(BlockRange[] blocks, long totalLength, ProgressListener listener) {
        this.totalLength = totalLength;
        this.listener = listener;

        for (BlockRange block : blocks) {
            currentLength += (block.getCurrent() - block.getStart());
        }
    }

    @Override
    public void onWriteError(BlockRange range, int writeLength) {
        range.setCurrent(range.getCurrent() + writeLength);

        currentLength += writeLength;
        // Clamped so the reported progress never exceeds totalLength, even if blocks report more
        // bytes than the probe gave.
        currentLength = Math.min(currentLength, totalLength);

        if (listener != null) {
            listener.onProgress(currentLength, totalLength, (float) currentLength / totalLength);
        }
    }
}
