/*
 * Wraps an existing HTTPS connection so its connection events can be recorded while callers use it
 * as an ordinary HttpsURLConnection. The TLS-specific methods go straight to the wrapped
 * connection, and every other overridden method goes through the extension, which was built around
 * the same wrapped connection together with the context and recorder. Because both paths reach one
 * underlying connection, a setting made through either applies to the real request.
 */
package com.iflytek.eagleeye.httpurl;

import com.iflytek.eagleeye.net.recorder.ConnectionEventRecorder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * {@link HttpsURLConnection} 的装饰类：HTTP 部分交给 {@link HttpUrlConnectionExtension} 记录连接事件，
 * TLS 部分直接转给被包装的连接。
 */
public class TracedHttpsConnection extends HttpsURLConnection {

    /**
     * The real connection. TLS settings are applied to it directly, because it performs the
     * handshake.
     */
    private final HttpsURLConnection connection;
    /**
     * Handles the HTTP-level calls and, with the recorder, their connection events. It shares the
     * wrapped connection rather than this object's inherited state.
     */
    private final HttpUrlConnectionExtension ext;

    public TracedHttpsConnection(HttpsURLConnection connection, ConnectionContext context, ConnectionEventRecorder recorder) {
        // HttpsURLConnection has no no-argument constructor, so the wrapped connection's URL is
        // passed up. The inherited fields are not read by any method overridden here.
        super(connection.getURL());
        this.connection = connection;
        this.ext = new HttpUrlConnectionExtension(connection, context, recorder);
    }

    @Override
    public String getCipherSuite() {
        return connection.getCipherSuite();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return connection.getLocalCertificates();
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return connection.getServerCertificates();
    }

    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return connection.getPeerPrincipal();
    }

    @Override
    public Principal getLocalPrincipal() {
        return connection.getLocalPrincipal();
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier v) {
        // Applied to the wrapped connection, whose handshake uses the verifier; it has to be set
        // before connecting to take effect.
        connection.setHostnameVerifier(v);
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return connection.getHostnameVerifier();
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory sf) {
        // Like the verifier, the socket factory goes to the wrapped connection, which creates the
        // TLS socket, and it matters only if set before connecting.
        connection.setSSLSocketFactory(sf);
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return connection.getSSLSocketFactory();
    }

    /**
     * Routed through the extension, which records connection events, rather than straight to the
     * wrapped connection.
     */
    @Override
    public void disconnect() {
        ext.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return ext.usingProxy();
    }

    @Override
    public void connect() throws IOException {
        // Connecting also goes through the extension, so the step that opens the socket is seen
        // there.
        ext.connect();
    }

    @Override
    public String getHeaderFieldKey(int n) {
        // Header index 0 is the status line on HttpURLConnection, which has a null key; real
        // headers start at index 1.
        return ext.getHeaderFieldKey(n);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        // Streaming modes must be chosen before connecting. Fixed-length mode then expects exactly
        // that many bytes to be written.
        ext.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        ext.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        ext.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public String getHeaderField(int n) {
        return ext.getHeaderField(n);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        // Changes redirect following for this connection only, not the process-wide default.
        ext.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return ext.getInstanceFollowRedirects();
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        ext.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return ext.getRequestMethod();
    }

    /**
     * Asking for the response code can connect and send the request, so this read also goes
     * through the extension.
     */
    @Override
    public int getResponseCode() throws IOException {
        return ext.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        return ext.getResponseMessage();
    }

    @Override
    public long getHeaderFieldDate(String name, long Default) {
        return ext.getHeaderFieldDate(name, Default);
    }

    @Override
    public Permission getPermission() throws IOException {
        return ext.getPermission();
    }

    @Override
    public InputStream getErrorStream() {
        return ext.getErrorStream();
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        // Timeouts apply only when set before connecting; zero means no timeout.
        ext.setConnectTimeout(timeoutMillis);
    }

    @Override
    public int getConnectTimeout() {
        return ext.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        ext.setReadTimeout(timeoutMillis);
    }

    @Override
    public int getReadTimeout() {
        return ext.getReadTimeout();
    }

    @Override
    public URL getURL() {
        return ext.getURL();
    }

    @Override
    public int getContentLength() {
        return ext.getContentLength();
    }

    @Override
    public long getContentLengthLong() {
        return ext.getContentLengthLong();
    }

    @Override
    public String getContentType() {
        return ext.getContentType();
    }

    @Override
    public String getContentEncoding() {
        return ext.getContentEncoding();
    }

    @Override
    public long getExpiration() {
        return ext.getExpiration();
    }

    @Override
    public long getDate() {
        return ext.getDate();
    }

    @Override
    public long getLastModified() {
        return ext.getLastModified();
    }

    @Override
    public String getHeaderField(String name) {
        return ext.getHeaderField(name);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return ext.getHeaderFields();
    }

    @Override
    public int getHeaderFieldInt(String name, int Default) {
        return ext.getHeaderFieldInt(name, Default);
    }

    @Override
    public long getHeaderFieldLong(String name, long Default) {
        return ext.getHeaderFieldLong(name, Default);
    }

    @Override
    public Object getContent() throws IOException {
        return ext.getContent();
    }

    /**
     * The raw Class[] parameter matches the inherited URLConnection signature.
     */
    @Override
    public Object getContent(Class[] types) throws IOException {
        return ext.getContent(types);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Reading the body connects if needed; the stream is taken from the extension.
        return ext.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // HttpURLConnection requires doOutput to be set before the output stream is requested.
        return ext.getOutputStream();
    }

    @Override
    public String toString() {
        return ext.toString();
    }

    @Override
    public void setDoInput(boolean doinput) {
        ext.setDoInput(doinput);
    }

    @Override
    public boolean getDoInput() {
        return ext.getDoInput();
    }

    @Override
    public void setDoOutput(boolean dooutput) {
        ext.setDoOutput(dooutput);
    }

    @Override
    public boolean getDoOutput() {
        return ext.getDoOutput();
    }

    @Override
    public void setAllowUserInteraction(boolean allowuserinteraction) {
        ext.setAllowUserInteraction(allowuserinteraction);
    }

    @Override
    public boolean getAllowUserInteraction() {
        return ext.getAllowUserInteraction();
    }

    @Override
    public void setUseCaches(boolean usecaches) {
        ext.setUseCaches(usecaches);
    }

    @Override
    public boolean getUseCaches() {
        return ext.getUseCaches();
    }

    @Override
    public void setIfModifiedSince(long ifmodifiedsince) {
        ext.setIfModifiedSince(ifmodifiedsince);
    }

    @Override
    public long getIfModifiedSince() {
        return ext.getIfModifiedSince();
    }

    @Override
    public boolean getDefaultUseCaches() {
        return ext.getDefaultUseCaches();
    }

    /**
     * The default use-caches flag is shared by all URLConnections, not only this one, even though
     * it goes through the extension.
     */
    @Override
    public void setDefaultUseCaches(boolean defaultusecaches) {
        ext.setDefaultUseCaches(defaultusecaches);
    }

    @Override
    public void setRequestProperty(String field, String newvalue) {
        // URLConnection throws IllegalStateException when request headers are set after
        // connecting, so they must be set beforehand.
        ext.setRequestProperty(field, newvalue);
    }

    @Override
    public void addRequestProperty(String field, String newvalue) {
        ext.addRequestProperty(field, newvalue);
    }

    @Override
    public String getRequestProperty(String field) {
        return ext.getRequestProperty(field);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return ext.getRequestProperties();
    }
}
