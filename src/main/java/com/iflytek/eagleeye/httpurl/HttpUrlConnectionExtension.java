/*
 * Wraps a real HttpURLConnection and forwards almost every call to it, while reporting the request
 * lifecycle to a ConnectionEventRecorder through one shared ConnectionContext. connect records
 * connect start and end, or the failure, and then request headers start. getOutputStream wraps the
 * request body so its bytes are counted. getResponseCode reports the request body end and response
 * headers start, and for a non-2xx status it also ends the response body at once. getInputStream
 * wraps the response body, and that wrapper's listener ends the call. Header, error-stream and
 * content accessors first call ensureResponse, so the exchange and its events happen even if the
 * caller never asks for the status. IOExceptions are passed to onError and then rethrown.
 */
package com.iflytek.eagleeye.httpurl;

import com.iflytek.eagleeye.httpurl.TrackingInputStream;
import com.iflytek.eagleeye.httpurl.TrackingOutputStream;
import com.iflytek.eagleeye.net.event.RequestEvent;
import com.iflytek.eagleeye.net.event.RequestEventListener;
import com.iflytek.eagleeye.net.recorder.ConnectionEventRecorder;
import com.iflytek.eagleeye.util.EagleEyeLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;

/**
 * a decorator implementation of {@link HttpURLConnection} which reports the connection events to a {@link ConnectionEventRecorder}.
 *
 */
@SuppressWarnings({"Since15"})
public class HttpUrlConnectionExtension extends HttpURLConnection {
    // Log tag for the exception that ensureResponse swallows.
    private static final String TAG = "HttpURLConnectionExtens";

    // The real connection; every override reads from or forwards to it rather than to the
    // inherited state.
    private HttpURLConnection connection;
    // Passed to every recorder callback; the constructor hands it the real connection.
    ConnectionContext context;
    ConnectionEventRecorder recorder;
    // Set by connect before the attempt and checked by getResponseCode and getOutputStream, so
    // this wrapper connects at most once. It hides the inherited URLConnection field of the same
    // name, which this class never sets.
    private boolean connected;
    // Set by the first getResponseCode call; ensureResponse reads it so the accessors fetch the
    // response only when nothing has fetched it yet.
    private boolean responseRequested;
    // The tracked request body, whose written bytes are the request size.
    private TrackingOutputStream requestBody;

    // HttpURLConnection's constructor needs a URL, so the wrapped connection's URL is passed up.
    // The context learns the real connection before any event is recorded.
    public HttpUrlConnectionExtension(HttpURLConnection connection, ConnectionContext context, ConnectionEventRecorder recorder) {
        super(connection.getURL());
        this.connection = connection;
        this.context = context;
        this.context.setConnection(connection);
        this.recorder = recorder;
    }

    @Override
    public void disconnect() {
        // The call end is recorded only after the real connection is closed.
        this.connection.disconnect();
        recorder.onCallEnd(context);
    }

    @Override
    public boolean usingProxy() {
        return this.connection.usingProxy();
    }

    @Override
    public void connect() throws IOException {
        // Marked before the attempt, so a failed connect is recorded, rethrown and not retried by
        // getResponseCode or getOutputStream.
        connected = true;
        try{
            recorder.onConnectStart(context);
            this.connection.connect();
            recorder.onConnectEnd(context);
        }catch (IOException e){
            recorder.onConnectFailed(context,e);
            throw e;
        }
        // Reached only after a successful connect, because a failure rethrows before this line.
        recorder.onRequestHeadersStart(context);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return this.connection.getHeaderFieldKey(n);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        this.connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        this.connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        this.connection.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public String getHeaderField(int n) {
        return this.connection.getHeaderField(n);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        this.connection.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return this.connection.getInstanceFollowRedirects();
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        try{
            // A method the real connection rejects, such as an unknown verb or a change after
            // connecting, is reported to the recorder before the ProtocolException reaches the
            // caller.
            this.connection.setRequestMethod(method);
        }catch (ProtocolException e){
            recorder.onError(context,e);
            throw e;
        }
    }

    @Override
    public String getRequestMethod() {
        return this.connection.getRequestMethod();
    }

    @Override
    public int getResponseCode() throws IOException {
        // Set first, so ensureResponse will not call back in here, even when this attempt fails.
        responseRequested = true;
        // Connects implicitly, as HttpURLConnection would, but through connect(), so the connect
        // events come before the request body end.
        if(!connected) {
            connect();
        }

        // Every call records a request body end, with the bytes written to the tracked body (0
        // without one), and a response headers start, including the call made from
        // getResponseMessage.
        recorder.onRequestBodyEnd(context,requestBody==null ? 0 : requestBody.getCount());
        try{
            recorder.onResponseHeadersStart(context);
            int r = this.connection.getResponseCode();
            // Outside 2xx the body is treated as ended now, using the Content-Length header or -1.
            // For example, 404 or 301 records a body end here, while 200 or 204 does not and
            // leaves it to the tracked input stream.
            if(r<200 || r>=300) {
                recorder.onResponseBodyEnd(context, this.connection.getContentLength());
            }
            return r;
        }catch (IOException e){
            recorder.onError(context,e);
            throw e;
        }
    }

    @Override
    public String getResponseMessage() throws IOException {
        // Runs the whole getResponseCode path first, so the implicit connect and its events happen
        // even when only the message is read.
        this.getResponseCode();
        try {
            return this.connection.getResponseMessage();
        }catch (IOException e){
            recorder.onError(context,e);
            throw e;
        }
    }

    @Override
    public long getHeaderFieldDate(String name, long Default) {
        return this.connection.getHeaderFieldDate(name, Default);
    }

    @Override
    public Permission getPermission() throws IOException {
        try {
            return this.connection.getPermission();
        }catch (IOException e){
            recorder.onError(context,e);
            throw e;
        }
    }

    @Override
    public InputStream getErrorStream() {
        // getErrorStream returns null before a response exists, so ensureResponse sends the
        // request first.
        ensureResponse();
        return this.connection.getErrorStream();
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        this.connection.setConnectTimeout(timeoutMillis);
    }

    @Override
    public int getConnectTimeout() {
        return this.connection.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        this.connection.setReadTimeout(timeoutMillis);
    }

    @Override
    public int getReadTimeout() {
        return this.connection.getReadTimeout();
    }

    @Override
    public URL getURL() {
        return this.connection.getURL();
    }

    @Override
    public int getContentLength() {
        return this.connection.getContentLength();
    }

    @Override
    public long getContentLengthLong() {
        return this.connection.getContentLengthLong();
    }

    @Override
    public String getContentType() {
        return this.connection.getContentType();
    }

    @Override
    public String getContentEncoding() {
        return this.connection.getContentEncoding();
    }

    @Override
    public long getExpiration() {
        return this.connection.getExpiration();
    }

    @Override
    public long getDate() {
        return this.connection.getDate();
    }

    @Override
    public long getLastModified() {
        return this.connection.getLastModified();
    }

    @Override
    public String getHeaderField(String name) {
        ensureResponse();
        return this.connection.getHeaderField(name);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        ensureResponse();
        return this.connection.getHeaderFields();
    }

    @Override
    public int getHeaderFieldInt(String name, int Default) {
        ensureResponse();
        return this.connection.getHeaderFieldInt(name, Default);
    }

    @Override
    public long getHeaderFieldLong(String name, long Default) {
        return this.connection.getHeaderFieldLong(name, Default);
    }

    @Override
    public Object getContent() throws IOException {
        ensureResponse();
        try{
            return this.connection.getContent();
        }catch (IOException e){
            recorder.onError(context,e);
            throw e;
        }
    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        ensureResponse();
        try {
            return this.connection.getContent(types);
        }catch (IOException e){
            recorder.onError(context,e);
            throw e;
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Sends the request first if getResponseCode has not run. A failure there is only logged,
        // while a failure from the real getInputStream below is recorded and rethrown.
        ensureResponse();
        try {
            recorder.onResponseHeadersStart(context);
            InputStream raw = this.connection.getInputStream();
            // The caller reads through this tracking wrapper, whose listener below ends the call.
            TrackingInputStream in = new TrackingInputStream(raw);
            // The tracking stream's onStart records the body end, passing the Content-Length
            // header value, which is -1 when absent, and then ends the call. onEnd reports the
            // event's error.
            in.setListener(new RequestEventListener() {
                @Override
                public void onStart(RequestEvent event) {
                    recorder.onResponseBodyEnd(context,connection.getContentLength());
                    recorder.onCallEnd(context);
                }

                @Override
                public void onEnd(RequestEvent event) {
                    recorder.onError(context,event.getError());
                }
            });
            return in;
        } catch (IOException e) {
            recorder.onError(context, e);
            throw e;
        }
    }

    // Runs the exchange once for accessors whose results depend on the response. The IOException
    // is swallowed because those overrides cannot throw it. By then getResponseCode has already
    // recorded the failure, as onError or, if connecting failed, as onConnectFailed.
    private void ensureResponse(){
        if(!responseRequested){
            try {
                // ensure response.
                this.getResponseCode();
            } catch (IOException e) {
                if(EagleEyeLog.isDebugEnabled()){
                    EagleEyeLog.logVerbose(TAG,e.getMessage(),e);
                }
            }
        }
    }


    @Override
    public OutputStream getOutputStream() throws IOException {
        // Connecting here records the connect events before any body is written; the real
        // getOutputStream would otherwise connect implicitly without reporting them.
        if(!connected) {
            connect();
        }
        try {
            OutputStream raw = this.connection.getOutputStream();
            // A null stream is returned unchanged and leaves requestBody null, so getResponseCode
            // then reports a 0-byte body.
            if(raw!=null) {
                TrackingOutputStream out = new TrackingOutputStream(raw);
                // Kept so getResponseCode can report the bytes written even if the caller never
                // closes the stream.
                requestBody = out;
                out.setListener(new RequestEventListener() {
                    @Override
                    public void onStart(RequestEvent event) {
                        // Closing the tracked stream marks the request body end, with the bytes
                        // written through it.
                        recorder.onRequestBodyEnd(context,out.getCount());
                    }

                    @Override
                    public void onEnd(RequestEvent event) {
                        recorder.onError(context,event.getError());
                    }
                });
                // Callers get the wrapper, so every byte they write passes through its count.
                raw = out;
            }
            return raw;
        } catch (IOException e) {
            recorder.onError(context, e);
            throw e;
        }
    }

    @Override
    public String toString() {
        // Delegates so that logs show the real connection rather than the wrapper.
        return this.connection.toString();
    }

    @Override
    public void setDoInput(boolean doinput) {
        this.connection.setDoInput(doinput);
    }

    @Override
    public boolean getDoInput() {
        return this.connection.getDoInput();
    }

    @Override
    public void setDoOutput(boolean dooutput) {
        this.connection.setDoOutput(dooutput);
    }

    @Override
    public boolean getDoOutput() {
        return this.connection.getDoOutput();
    }

    @Override
    public void setAllowUserInteraction(boolean allowuserinteraction) {
        this.connection.setAllowUserInteraction(allowuserinteraction);
    }

    @Override
    public boolean getAllowUserInteraction() {
        return this.connection.getAllowUserInteraction();
    }

    @Override
    public void setUseCaches(boolean usecaches) {
        this.connection.setUseCaches(usecaches);
    }

    @Override
    public boolean getUseCaches() {
        return this.connection.getUseCaches();
    }

    @Override
    public void setIfModifiedSince(long ifmodifiedsince) {
        this.connection.setIfModifiedSince(ifmodifiedsince);
    }

    @Override
    public long getIfModifiedSince() {
        return this.connection.getIfModifiedSince();
    }

    @Override
    public boolean getDefaultUseCaches() {
        return this.connection.getDefaultUseCaches();
    }

    @Override
    public void setDefaultUseCaches(boolean defaultusecaches) {
        this.connection.setDefaultUseCaches(defaultusecaches);
    }

    @Override
    public void setRequestProperty(String field, String newvalue) {
        this.connection.setRequestProperty(field, newvalue);
    }

    @Override
    public void addRequestProperty(String field, String newvalue) {
        this.connection.addRequestProperty(field, newvalue);
    }

    @Override
    public String getRequestProperty(String field) {
        return this.connection.getRequestProperty(field);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return this.connection.getRequestProperties();
    }
}
