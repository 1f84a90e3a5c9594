/*
 * Writes downloaded chunks into the destination file on its own thread while download threads
 * queue them per block range. enqueue fills a bounded queue for each range. run drains every queue
 * into the presized file about every 10 ms, seeking to each range's current offset.
 * awaitCompletion marks the input as complete, which ends the loop after one last drain, then
 * waits until the file is closed. Error code 720 means a write failed or a queue stayed full;
 * cancel stops the work without the final drain.
 */
package com.iflytek.common.lib.net.download.block;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.lib.net.download.task.record.BlockRange;
import com.iflytek.common.lib.net.download.task.record.DownloadRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 文件写入线程
 *
 */
public class WriteFileThread extends Thread
{
    private volatile boolean completed;
    private volatile boolean cancelled;
    private volatile boolean allSubmitted;
    private volatile int resultCode;

    private volatile WriteErrorListener errorListener;
    private volatile WriteFinishListener finishListener;

    private Map<BlockRange, BlockingQueue<DataChunk>> queues;
    private RandomAccessFile file;
    private DownloadRecord record;

    public WriteFileThread(DownloadRecord record, File destFile, long contentLength) throws IOException
    {
        this.record = record;
        this.queues = new ConcurrentHashMap<>();
        this.file = new RandomAccessFile(destFile, "rw");
        try
        {
            // Presizing the file to contentLength lets each block be written at its own offset, in
            // any order.
            this.file.setLength(contentLength);
        }
        catch (IOException e)
        {
            // The handle is closed before rethrowing because the caller never receives a thread
            // object through which to close it.
            FileUtils.close(this.file);
            throw e;
        }
        this.resultCode = 0;
    }

    @Override
    public void run()
    {
        super.run();
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("WriteFileThread", "thread start");
        }

        // 循环写入，直到以下任一条件成立：
        // 1、所有数据已提交
        // 2、手动取消
        // 3、发生错误
        while (!allSubmitted && !cancelled)
        {
            // A zero result means every queue was drained; the short sleep keeps the loop from
            // spinning while the queues are empty.
            int error = flushQueues();
            if (LogUtils.isEnabled() && error != 0)
            {
                LogUtils.debug("WriteFileThread", "write data to file failed, errorCode=" + error);
            }

            if (error == 0)
            {
                try
                {
                    sleep(10);
                }
                catch (Exception ignored)
                {
                }
                continue;
            }
            resultCode = error;
            break;
        }


        // 刷新缓冲
        if (!cancelled && resultCode == 0)
        {
            // One more drain picks up the chunks that were enqueued between the last pass and the
            // moment allSubmitted was set.
            resultCode = flushQueues();
        }
        // Only the error path calls the finish listener; a normal finish is seen through the
        // return value of awaitCompletion.
        if (resultCode != 0)
        {
            queues.clear();
            notifyFinished();
        }
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("WriteFileThread", "write data to file completed.");
        }

        // 关闭文件句柄，通知等待线程，退出
        FileUtils.close(file);
        // completed is set before notifyAll so that a waiter rechecking its loop condition sees it
        // and returns.
        completed = true;
        synchronized (this)
        {
            this.notifyAll();
        }
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("WriteFileThread", "thread end");
        }
    }

    private int flushQueues()
    {
        try
        {
            // Ranges are visited in the record's order, and chunks for one range keep their
            // arrival order because each queue is FIFO.
            for (BlockRange range : record.getBlocks())
            {
                if (!queues.containsKey(range))
                {
                    // 区块尚未收到数据时还没有对应的队列
                    continue;
                }
                BlockingQueue<DataChunk> queue = queues.get(range);
                if (queue == null || queue.isEmpty())
                {
                    continue;
                }
                long startPos = range.getCurrent();
                // Chunks in one pass are written back to back from this offset, since each write
                // advances the file pointer.
                file.seek(startPos);
                while (!cancelled)
                {
                    DataChunk chunk = queue.poll();
                    if (chunk == null)
                    {
                        break;
                    }
                    file.write(chunk.getData(), 0, chunk.getLength());
                    // Reports the range and the number of bytes just written.
                    notifyError(range, chunk.getLength());
                }
            }
            return 0;
        }
        catch (Exception e)
        {
            // Any exception, including a failed seek or write, becomes code 720 and stops the run
            // loop.
            return 720;
        }
    }

    void enqueue(BlockRange range, DataChunk chunk)
    {
        // Chunks that arrive after cancel, or after awaitCompletion has started, are dropped.
        if (cancelled || allSubmitted)
        {
            return;
        }
        if (!queues.containsKey(range))
        {
            // A capacity of 100 chunks bounds memory; with 8192-byte reads that is at most about
            // 800 KB per range.
            queues.put(range, new LinkedBlockingQueue<DataChunk>(100));
        }
        BlockingQueue<DataChunk> queue = queues.get(range);
        try
        {
            // A full queue blocks the calling download thread for up to 30 seconds; if the writer
            // still has not drained it, the whole write is cancelled with code 720.
            if (!queue.offer(chunk, 30, TimeUnit.SECONDS))
            {
                resultCode = 720;
                cancelled = true;
                notifyFinished();
            }
        }
        catch (InterruptedException e)
        {
            resultCode = 720;
            cancelled = true;
            notifyFinished();
        }
    }

    /**
     * 设置错误监听器
     *
     * @param errorListener 错误监听器
     */
    public void setErrorListener(WriteErrorListener errorListener)
    {
        this.errorListener = errorListener;
    }

    /**
     * 设置完成监听器
     *
     * @param finishListener 完成监听器
     */
    public void setFinishListener(WriteFinishListener finishListener)
    {
        this.finishListener = finishListener;
    }

    public void cancel()
    {
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("WriteFileThread", "cancel file write.");
        }
        cancelled = true;
        // Clearing the queues drops unwritten data, and interrupt cuts short the run loop's sleep
        // so the loop sees the flag promptly.
        queues.clear();
        interrupt();
    }

    /**
     * 阻塞等待写入完成，返回线程执行结果
     *
     * @return 线程执行结果
     */
    public int awaitCompletion() throws InterruptedException
    {
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("WriteFileThread", String.format("start wait to completed, completed=%b, all submitted=%b", completed, allSubmitted));
        }
        if (completed)
        {
            return resultCode;
        }
        // Setting allSubmitted is what ends the run loop, so this must be called only after every
        // block has delivered its data; the thread must also have been started, or this call waits
        // forever.
        allSubmitted = true;
        synchronized (this)
        {
            while (!completed)
            {
                this.wait();
            }
        }
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("WriteFileThread", "end wait completed.");
        }
        return resultCode;
    }

    private void notifyError(BlockRange range, int errorCode)
    {
        if (errorListener != null)
        {
            errorListener.onWriteError(range, errorCode);
        }
    }

    private void notifyFinished()
    {
        if (finishListener != null)
        {
            finishListener.onWriteFinished();
        }
    }
}
