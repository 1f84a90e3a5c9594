/*
 * Receives OkHttp's per-call events, turns them into ConnectionEventRecorder calls against its own
 * OkHttpConnectionInfo, and forwards each event to the wrapped listener when there is one. Two
 * flags fill gaps in OkHttp's event stream. A connection reached without a DNS lookup gets DNS
 * start and end events built from its socket address. A request with no body gets a 0-byte body
 * end before response headers start. connectionReleased clears both flags. Secure-connect and
 * body-start events are only forwarded, never recorded.
 */
package com.iflytek.eagleeye.okhttp;

import android.os.Looper;

import com.iflytek.eagleeye.net.recorder.ConnectionEventRecorder;
import com.iflytek.eagleeye.util.EagleEyeLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * a EventListener implementation class.
 * It records the request lifecycle events in a {@link ConnectionEventRecorder} and forwards them to the wrapped listener.
 *
 */
public class OkHttpEventListener extends EventListener {
    private static final String TAG = "OkConnectionEventListener";
    /**
     * The wrapped factory's listener; it may be null, so every forward is guarded.
     */
    private EventListener delegate;

    /**
     * Owned by this listener instance; every recorder call passes the same connectionInfo.
     */
    private ConnectionEventRecorder recorder = new ConnectionEventRecorder();
    private OkHttpConnectionInfo connectionInfo = new OkHttpConnectionInfo();
    /**
     * Set by requestBodyEnd and read by responseHeadersStart, which uses it to decide whether to
     * add a 0-byte body end.
     */
    private boolean requestBodyEnded = false;
    /**
     * Set by dnsEnd; if it is still false at connectionAcquired, the DNS events are built from the
     * socket instead.
     */
    private boolean dnsResolved = false;

    OkHttpEventListener(EventListener delegate) {
        this.delegate = delegate;

    }

    @Override
    public void callStart(Call call) {
        // The request is captured before onCallStart so the recorder can already read the URL and
        // method.
        connectionInfo.setRequest(call.request());

        // A debug-only notice when the call starts on the main looper; the call proceeds either
        // way.
        if (EagleEyeLog.isDebugEnabled() && Looper.myLooper() == Looper.getMainLooper()) {
            EagleEyeLog.logNotice(TAG, "Suggest to use okhttp3.RealCall#enqueue() in child thread.");
        }

        recorder.onCallStart(connectionInfo);
        if(delegate!=null) {
            delegate.callStart(call);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        recorder.onDnsStart(connectionInfo);
        if(delegate!=null) {
            delegate.dnsStart(call, domainName);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        dnsResolved = true;
        InetAddress[] addressArray = null;
        // A null or empty list is passed on as a null array, not an empty one.
        if (inetAddressList != null && !inetAddressList.isEmpty()) {
            addressArray = new InetAddress[inetAddressList.size()];
            inetAddressList.toArray(addressArray);
        }

        recorder.onDnsEnd(connectionInfo, addressArray);
        if(delegate!=null) {
            delegate.dnsEnd(call, domainName, inetAddressList);
        }

    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        recorder.onConnectStart(connectionInfo);
        if(delegate!=null) {
            delegate.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        if(delegate!=null) {
            delegate.secureConnectStart(call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        if(delegate!=null) {
            delegate.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        recorder.onConnectEnd(connectionInfo);
        if(delegate!=null) {
            delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        recorder.onConnectFailed(connectionInfo, ioe);
        if(delegate!=null) {
            delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {

        // a pooled connection skips dns, so take the address from its socket
        if (!dnsResolved) {
            try {
                Socket socket = connection.socket();
                if (socket != null) {
                    InetAddress inetAddress = socket.getInetAddress();
                    if (inetAddress != null) {
                        // Start and end are recorded back to back, with the socket's single remote
                        // address as the result.
                        recorder.onDnsStart(connectionInfo);
                        recorder.onDnsEnd(connectionInfo, new InetAddress[]{inetAddress});
                    }
                }
            } catch (Throwable e) {
            }
        }

        if(delegate!=null) {
            delegate.connectionAcquired(call, connection);
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        recorder.onConnectionReleased();

        // Reset so that a connection acquired later by this listener is checked again and gets its
        // own body end.
        dnsResolved = false;
        requestBodyEnded = false;

        if(delegate!=null) {
            delegate.connectionReleased(call, connection);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        recorder.onRequestHeadersStart(connectionInfo);
        if(delegate!=null) {
            delegate.requestHeadersStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        // Replaces the stored request with the one actually sent, which may differ from
        // call.request() once interceptors have changed it.
        connectionInfo.setRequest(request);
        if(delegate!=null) {
            delegate.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        if(delegate!=null) {
            delegate.requestBodyStart(call);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        requestBodyEnded = true;
        recorder.onRequestBodyEnd(connectionInfo, byteCount);
        if(delegate!=null) {
            delegate.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        // A request without a body never fires requestBodyEnd, so a 0-byte body end is recorded
        // first to keep the order: request body end, then response headers start.
        if (!requestBodyEnded) {
            recorder.onRequestBodyEnd(connectionInfo, 0);
        }

        recorder.onResponseHeadersStart(connectionInfo);
        if(delegate!=null) {
            delegate.responseHeadersStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        // Stored so the info's response getters answer from the real response.
        connectionInfo.setResponse(response);
        if(delegate!=null) {
            delegate.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        if(delegate!=null) {
            delegate.responseBodyStart(call);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        recorder.onResponseBodyEnd(connectionInfo, byteCount);
        if(delegate!=null) {
            delegate.responseBodyEnd(call, byteCount);
        }
    }

    @Override
    public void callEnd(Call call) {
        recorder.onCallEnd(connectionInfo);
        if(delegate!=null) {
            delegate.callEnd(call);
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // The failure goes to the recorder as an error; this method records no call end.
        recorder.onError(connectionInfo, ioe);
        if(delegate!=null) {
            delegate.callFailed(call, ioe);
        }

    }

}
