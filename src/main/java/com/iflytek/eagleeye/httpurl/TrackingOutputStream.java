/*
 * Wraps a request body stream, counts the bytes written through it and reports how writing ends
 * through its own EventDispatcher. A successful close sends one onStart-style event; the first
 * IOException from write, flush or close sends one onEnd-style event with the exception, which is
 * then rethrown. The shared dispatched flag makes whichever comes first the only event sent.
 */
package com.iflytek.eagleeye.httpurl;

import com.iflytek.eagleeye.net.event.EventDispatcher;
import com.iflytek.eagleeye.net.event.ListenerRegistry;
import com.iflytek.eagleeye.net.event.RequestEvent;
import com.iflytek.eagleeye.net.event.RequestEventListener;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 跟踪请求体写出的输出流：关闭时派发开始事件（写出完成），写出出错时派发结束事件（带异常）。
 * 两种事件只派发其一，且只派发一次。
 */
public class TrackingOutputStream extends OutputStream implements ListenerRegistry {

    private final OutputStream out;
    private final EventDispatcher dispatcher = new EventDispatcher();
    private boolean dispatched;
    /**
     * Counts only bytes the wrapped stream accepted; a write that throws adds nothing.
     */
    private long count;

    public TrackingOutputStream(OutputStream out) {
        this.out = out;
    }

    /** 已写出的字节数 */
    public long getCount() {
        return count;
    }

    /** 设置唯一的监听器 */
    public void setListener(RequestEventListener listener) {
        addListener(listener);
    }

    @Override
    public void addListener(RequestEventListener listener) {
        dispatcher.addListener(listener);
    }

    @Override
    public void removeListener(RequestEventListener listener) {
        dispatcher.removeListener(listener);
    }

    @Override
    public void write(int b) throws IOException {
        try {
            out.write(b);
            count++;
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        try {
            out.write(b, off, len);
            // Adds the requested len, e.g. write(buf, 4, 10) adds 10 whatever the array size.
            count += len;
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            out.close();
            // Repeated close calls still close the wrapped stream each time but send no second
            // event.
            if (!dispatched) {
                dispatched = true;
                dispatcher.dispatchStart(new RequestEvent(this, System.currentTimeMillis()));
            }
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    private void fail(IOException e) {
        // After a completion or an earlier failure, later errors are only rethrown, not reported.
        if (dispatched) {
            return;
        }
        dispatched = true;
        dispatcher.dispatchEnd(new RequestEvent(this, System.currentTimeMillis(), e));
    }
}
