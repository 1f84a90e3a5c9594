/*
 * RuntimeException used as a carrier for readable WebView failure details, so a logger can record
 * them with a stack trace. Overloaded constructors take a resource error, an HTTP response, or the
 * legacy code/description/URL set. Each builds its message through a matching static builder
 * before calling the superclass. The builders share one layout: an optional "userData:" line, an
 * optional request line listing method, URL, frame, redirect, gesture and headers, then the error
 * or response fields.
 */
package com.iflytek.ebg.views.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class WebViewErrorException extends RuntimeException {
    public WebViewErrorException() {
    }

    /**
     * Returns "" only when all three inputs are null. Otherwise each non-null part adds its own
     * segment. For example, a request with no userData and no error gives just the request line,
     * ending in a newline.
     */
    private static String buildMessage(String userData,WebResourceRequest request, WebResourceError error) {
        if (userData == null && request == null && error == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (userData !=null){
            builder.append("userData: ").append(userData).append("\n");
        }
        if (request != null) {
            builder.append("method:")
                    .append(request.getMethod()).append(",")
                    .append("url:")
                    .append(request.getUrl()).append(",")
                    .append("isMainFrame:")
                    .append(request.isForMainFrame()).append(",")
                    .append("isRedirect:")
                    .append(request.isRedirect()).append(",")
                    .append("hasGesture:")
                    .append(request.hasGesture()).append(",")
                    .append("headers:")
                    .append(request.getRequestHeaders()).append("\n");
        }
        if (error != null) {
            builder.append("errorCode:")
                    .append(error.getErrorCode()).append(",")
                    .append("desc:")
                    .append(error.getDescription());
        }
        return builder.toString();
    }

    /**
     * Same layout as the resource-error builder, but the last segment lists the response status
     * code, encoding, MIME type, reason phrase and headers in place of an error code and
     * description.
     */
    private static String buildMessage(String userData,WebResourceRequest request, WebResourceResponse response) {
        if (userData == null && request == null && response == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (userData !=null){
            builder.append("userData: ").append(userData).append("\n");
        }
        if (request != null) {
            builder.append("method:")
                    .append(request.getMethod()).append(",")
                    .append("url:")
                    .append(request.getUrl()).append(",")
                    .append("isMainFrame:")
                    .append(request.isForMainFrame()).append(",")
                    .append("isRedirect:")
                    .append(request.isRedirect()).append(",")
                    .append("hasGesture:")
                    .append(request.hasGesture()).append(",")
                    .append("headers:")
                    .append(request.getRequestHeaders()).append("\n");
        }
        if (response != null) {
            builder.append("StatusCode:")
                    .append(response.getStatusCode()).append(",")
                    .append("Encoding：")
                    .append(response.getEncoding()).append(",")
                    .append("MimeType：")
                    .append(response.getMimeType()).append(",")
                    .append("ReasonPhrase:")
                    .append(response.getReasonPhrase()).append(",")
                    .append("respHeaders:")
                    .append(response.getResponseHeaders());
        }
        return builder.toString();
    }

    /**
     * Unlike the other builders, this one always prints userData, even when it is null. Example:
     * userData "u", code 5, description "d", URL "x" gives "userData:
     * u\nerrorCode5,description:d,failingUrlx".
     */
    public static String buildMessage(String userData,int errorCode, String description, String failingUrl) {
        return "userData: "+userData+"\n"
                +"errorCode"+errorCode+",description:"+description+",failingUrl"+failingUrl;
    }


    public WebViewErrorException(String userData,WebResourceRequest request, WebResourceError error) {
        super(buildMessage(userData,request, error));
    }

    /**
     * Message passed through unchanged; used for the SSL case, where only the context string is
     * known.
     */
    public WebViewErrorException(String message) {
        super(message);
    }

    public WebViewErrorException(String message, Throwable cause) {
        super(message, cause);
    }


    /**
     * The message comes from the response builder, so status and headers appear instead of an
     * error code.
     */
    public WebViewErrorException(String userData,WebResourceRequest request, WebResourceResponse response) {
        super(buildMessage(userData,request, response));
    }

    public WebViewErrorException(String userData,int errorCode, String description, String failingUrl) {
        super(buildMessage(userData,errorCode, description, failingUrl));
    }
}
