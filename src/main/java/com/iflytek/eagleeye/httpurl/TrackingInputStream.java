/*
 * Wraps a response body stream and reports how reading ends through its own EventDispatcher.
 * Reads, skips and available calls pass straight through to the wrapped stream. Reaching end of
 * stream or closing calls complete(), which sends an onStart-style event once; any IOException
 * goes to fail(), which sends an onEnd-style event carrying the exception and is then rethrown.
 * mark, reset and markSupported are delegated without tracking.
 */
package com.iflytek.eagleeye.httpurl;

import com.iflytek.eagleeye.net.event.EventDispatcher;
import com.iflytek.eagleeye.net.event.ListenerRegistry;
import com.iflytek.eagleeye.net.event.RequestEvent;
import com.iflytek.eagleeye.net.event.RequestEventListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * 跟踪响应体读取的输入流：读到流末尾或关闭时派发开始事件（读取完成），读取出错时派发结束事件（带异常）。
 * 两种事件只派发其一，且只派发一次。
 */
public class TrackingInputStream extends InputStream implements ListenerRegistry {

    private final InputStream in;
    private final EventDispatcher dispatcher = new EventDispatcher();
    /**
     * Set by the first complete() or by any fail(); once set, complete() sends nothing more.
     */
    private boolean completed;

    public TrackingInputStream(InputStream in) {
        this.in = in;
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
    public int read() throws IOException {
        try {
            int b = in.read();
            if (b == -1) {
                // -1 marks end of stream; a caller that reads to the end and then closes still
                // gets only one completion event.
                complete();
            }
            return b;
        } catch (IOException e) {
            // The event is sent before the exception is rethrown, so listeners see the failure
            // even if the caller swallows it.
            fail(e);
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int n = in.read(b, off, len);
            if (n == -1) {
                complete();
            }
            return n;
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            return in.skip(n);
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public int available() throws IOException {
        try {
            return in.available();
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            in.close();
            // Runs only after the wrapped stream closed without error; a failed close goes to the
            // catch and sends an end event instead.
            complete();
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        in.mark(readlimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        in.reset();
    }

    @Override
    public boolean markSupported() {
        return in.markSupported();
    }

    /**
     * Reports a successful read through dispatchStart, timestamped when it is called.
     */
    private void complete() {
        if (completed) {
            return;
        }
        completed = true;
        dispatcher.dispatchStart(new RequestEvent(this, System.currentTimeMillis()));
    }

    private void fail(IOException e) {
        // Also blocks any later completion, so a close after a read error sends no start event.
        completed = true;
        dispatcher.dispatchEnd(new RequestEvent(this, System.currentTimeMillis(), e));
    }
}
