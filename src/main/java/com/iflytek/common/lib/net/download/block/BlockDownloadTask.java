/*
 * Downloads one byte range of a URL on the thread that runs it and streams the bytes to a
 * listener. The constructor builds an HTTP range call from the range's current offset to its end.
 * run executes that call, reads the body in buffers, hands each buffer to the listener as a
 * DataChunk, then reports either finished or error code 808. cancel may be called from another
 * thread: it sets the volatile flag, which silences all later callbacks, and cancels the call so
 * that a blocked read fails.
 */
package com.iflytek.common.lib.net.download.block;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.net.download.util.RangeRequests;
import com.iflytek.common.lib.net.download.task.record.BlockRange;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

/**
 * 区块下载任务
 *
 */
public class BlockDownloadTask implements Runnable
{
    private String url;
    private OkHttpClient client;
    private BlockRange range;
    private Call call;

    private volatile boolean cancelled;
    private volatile BlockListener listener;

    public BlockDownloadTask(String url, OkHttpClient client, BlockRange range)
    {
        this.url = url;
        this.client = client;
        this.range = range;
        // The call is fixed here, so the range's current offset must already point where the fetch
        // should resume before the task is built.
        this.call = createCall(this.range.getCurrent(), this.range.getEnd());
    }

    @Override
    public void run()
    {
        ResponseBody body = executeRequest();
        if (body == null)
        {
            // Covers both a failed request and a non-success response; nothing is reported if the
            // task was cancelled in the meantime.
            notifyError(808);
            return;
        }
        if (cancelled)
        {
            CursorCloser.close(body);
            return;
        }
        InputStream is = null;
        try
        {
            is = body.byteStream();
            while (true)
            {
                if (cancelled)
                {
                    // Returning here still runs the finally block, which closes the stream and the
                    // body.
                    return;
                }
                // A fresh buffer is needed for each read because DataChunk keeps a reference to
                // this array and the writer consumes it later on another thread; reusing one
                // buffer would overwrite data that is still queued.
                byte[] bytes = new byte[8192];
                int len = is.read(bytes, 0, bytes.length);
                if (len == -1)
                {
                    break;
                }
                notifyData(bytes, len);
            }
            notifyFinished();
        }
        catch (IOException e)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.error("BlockDownloadTask", "read range response failed.", e);
            }
            notifyError(808);
        }
        finally
        {
            CursorCloser.close(is);
            CursorCloser.close(body);
        }
    }

    public void setListener(BlockListener listener)
    {
        this.listener = listener;
    }

    /**
     * 取消下载
     */
    public void cancel()
    {
        // The flag is set before the call is cancelled so that the IOException thrown by the
        // cancelled read is not reported as an error.
        cancelled = true;
        call.cancel();
    }

    /**
     * 获取区块范围
     *
     * @return 区块范围
     */
    BlockRange getRange()
    {
        return range;
    }

    private Call createCall(long start, long end)
    {
        return client.newCall(RangeRequests.buildRangeRequest(url, start, end));
    }

    private ResponseBody executeRequest()
    {
        try
        {
            Response response = call.execute();
            if (response.isSuccessful() && response.body() != null)
            {
                return response.body();
            }
            // A failed response's body is closed here because the caller only receives null and
            // has nothing to close.
            CursorCloser.close(response.body());
        }
        catch (IOException ignored)
        {
        }
        return null;
    }

    private void notifyFinished()
    {
        if (listener != null && !cancelled)
        {
            listener.onBlockFinished(this);
        }
    }

    private void notifyError(int errorCode)
    {
        if (listener != null && !cancelled)
        {
            listener.onBlockError(this, errorCode);
        }
    }

    private void notifyData(byte[] data, int size)
    {
        if (listener != null && !cancelled)
        {
            listener.onBlockData(this, DataChunk.create(data, size));
        }
    }
}
