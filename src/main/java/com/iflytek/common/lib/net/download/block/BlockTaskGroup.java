/*
 * Acts as the listener for a set of block tasks, forwards their data to the shared
 * WriteFileThread, and lets one thread block in awaitResult until every task has finished or one
 * has failed. The monitor of this object guards the pending set, and the volatile active flag ends
 * the wait. resultCode stays 0 unless an error code is recorded.
 */
package com.iflytek.common.lib.net.download.block;

import androidx.collection.ArraySet;

import java.util.List;
import java.util.Set;

/**
 * 区块任务组，负责管理多个区块下载任务
 *
 */
public class BlockTaskGroup implements BlockListener
{
    private volatile boolean active;
    private volatile int resultCode;
    private Set<BlockDownloadTask> pending;
    private WriteFileThread writer;

    public BlockTaskGroup(WriteFileThread writer, List<BlockDownloadTask> tasks)
    {
        this.writer = writer;
        this.pending = new ArraySet<>();
        if (tasks != null)
        {
            // With an empty or null list no task can finish the group, so awaitResult only returns
            // after wakeWaiters is called.
            this.pending.addAll(tasks);
        }
        resultCode = 0;
        active = true;
    }

    @Override
    public void onBlockFinished(BlockDownloadTask task)
    {
        if (!active)
        {
            return;
        }
        synchronized (this)
        {
            this.pending.remove(task);
            if (this.pending.isEmpty())
            {
                // Waiters woken here cannot leave wait until this block releases the lock, and by
                // then active is false.
                this.notifyAll();
                active = false;
            }
        }
    }

    @Override
    public void onBlockError(BlockDownloadTask task, int errorCode)
    {
        if (!active)
        {
            return;
        }
        synchronized (this)
        {
            // The failing task is still in the set, so it is cancelled too; listeners are detached
            // so the cancelled tasks make no further callbacks.
            for (BlockDownloadTask t : this.pending)
            {
                t.cancel();
                t.setListener(null);
            }
            this.pending.clear();
            this.resultCode = errorCode;
            this.notifyAll();
            active = false;
        }
    }

    @Override
    public void onBlockData(BlockDownloadTask task, DataChunk chunk)
    {
        if (!active)
        {
            return;
        }
        // The task's range is the key under which the writer queues this chunk and later decides
        // where it goes in the file.
        this.writer.enqueue(task.getRange(), chunk);
    }

    /**
     * 阻塞等待所有分块下载完成，返回最终结果
     *
     * @return 最终结果
     */
    public int awaitResult() throws InterruptedException
    {
        if (!active)
        {
            return resultCode;
        }
        synchronized (this)
        {
            while (active)
            {
                this.wait();
            }
        }
        active = false;
        return resultCode;
    }

    /**
     * 唤醒等待线程
     */
    public void wakeWaiters()
    {
        // Clearing active first makes a waiter that wakes, or one that arrives later, return the
        // current resultCode at once.
        active = false;
        synchronized (this)
        {
            this.notifyAll();
        }
    }

}
