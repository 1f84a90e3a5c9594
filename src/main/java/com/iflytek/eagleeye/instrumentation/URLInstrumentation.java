/*
 * Opens URL connections for instrumented code and, when monitoring is on and the URL matches no
 * black list, records connection events around the call. The URL is first normalized by
 * URLUtil.cleanUrl, while a ConnectionEventRecorder and a ConnectionContext built from the
 * original URL follow the request. Connect start and end are reported around openConnection, and
 * the host is then resolved to report DNS results. HTTP and HTTPS connections come back wrapped
 * together with the recorder and context; other types are returned as is.
 */
package com.iflytek.eagleeye.instrumentation;

import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.httpurl.ConnectionContext;
import com.iflytek.eagleeye.httpurl.HttpUrlConnectionExtension;
import com.iflytek.eagleeye.httpurl.TracedHttpsConnection;
import com.iflytek.eagleeye.net.recorder.ConnectionEventRecorder;
import com.iflytek.eagleeye.util.BlackListUtil;
import com.iflytek.eagleeye.util.EagleEyeLog;
import com.iflytek.eagleeye.util.URLUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * URL 注入接口
 */
@SuppressWarnings({ "squid:S1118" })
public class URLInstrumentation {
	private static final String TAG = "URLInstrumentation";
	/** Constructor of <code>URLInstrumentation</code>. */
	private URLInstrumentation() {
		throw new IllegalStateException("can't create URLInstrumentation");
	}

	/**
	 * 生成 URLConnection
	 *
	 * @param url
	 *            url
	 * @return URLConnection
	 * @throws IOException
	 *             IOException
	 */
	public synchronized static URLConnection openConnection(URL url) throws IOException {
		// A null proxy selects URL.openConnection() without a proxy argument.
		return URLInstrumentation.openConnection(url, null);
	}

	/**
	 * 生成 URLConnection
	 *
	 * @param url
	 *            url
	 * @param proxy
	 *            proxy
	 * @return URLConnection
	 * @throws IOException
	 *             IOException
	 */
	public synchronized static URLConnection openConnection(URL url, Proxy proxy) throws IOException {
		URL cleanedUrl = URLUtil.cleanUrl(url);
		if (EagleEyeLog.isDebugEnabled()) {
			EagleEyeLog.logInfo(TAG, "isEnable: " + EagleEye.isEagleEyeEnable()
					+ ", isBlackUrl: " + (BlackListUtil.isBlackUrl(url))
					+ ", isBlackHost: " + (BlackListUtil.isBlackHostUrl(url))
					+ ", isBlackCmd: " + (BlackListUtil.isBlackCmdUrl(url))
					+ ", origin url: " + url + " -> convert url: " + cleanedUrl);
		}
		// Disabled or black-listed URLs skip recording entirely but still open the cleaned URL.
		if (!EagleEye.isEagleEyeEnable() || BlackListUtil.isBlackUrl(url) || BlackListUtil.isBlackHostUrl(url) || BlackListUtil.isBlackCmdUrl(url)) {
			if (proxy == null) {
				return cleanedUrl.openConnection();
			}
			return cleanedUrl.openConnection(proxy);
		}
		ConnectionEventRecorder recorder = new ConnectionEventRecorder();
		ConnectionContext context = new ConnectionContext(url);
		recorder.connectStart(context);
		URLConnection connection;
		try {
			if (proxy == null) {
				connection = cleanedUrl.openConnection();
			} else {
				connection = cleanedUrl.openConnection(proxy);
			}
		} catch (IOException e) {
			// The failure goes to the recorder with a null context and the IOException is rethrown
			// unchanged.
			recorder.connectFailed(null, e);
			if (EagleEyeLog.isDebugEnabled()) {
				EagleEyeLog.logVerbose(TAG, e.getMessage(), e);
			}
			throw e;
		}
		try {
			recorder.connectEnd(context);
			// URL.openConnection makes no network contact, so connectEnd marks only the creation
			// of the object. A failed host lookup is reported as null addresses and does not fail
			// the call.
			InetAddress[] addresses = InetAddress.getAllByName(cleanedUrl.getHost());
			recorder.dnsEnd(context, addresses);
		} catch (Exception e) {
			recorder.dnsEnd(context, (InetAddress[]) null);
			if (EagleEyeLog.isDebugEnabled()) {
				EagleEyeLog.logVerbose(TAG, e.getMessage(), e);
			}
		}
		// HTTPS is tested first because HttpsURLConnection extends HttpURLConnection; in the
		// reverse order, HTTPS connections would get the plain wrapper.
		if (connection instanceof HttpsURLConnection) {
			return new TracedHttpsConnection((HttpsURLConnection) connection, context, recorder);
		} else if (connection instanceof HttpURLConnection) {
			return new HttpUrlConnectionExtension((HttpURLConnection) connection, context, recorder);
		}
		return connection;
	}
}
