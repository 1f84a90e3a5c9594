package com.iflytek.printer.url;

import android.content.Context;

public class UrlAddresses {

    /**
     * System property holding the base URL (for example "http://127.0.0.1:8765") of the server
     * that stands in for every backend; unset, the addresses are the ones the app was given.
     */
    public static final String BACKEND_PROPERTY = "printer.backend";

    public static String getBackend() {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.trim().isEmpty()) {
            return null;
        }
        backend = backend.trim();
        return backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
    }

    /**
     * A fixed address of the code moved onto the backend setting: "https://host:port/path?q"
     * becomes "<backend>/host/path?q" (the original host as first path segment). Unchanged when
     * the setting is unset or the text is not an http(s) URL.
     */
    public static String rebase(String url) {
        String backend = getBackend();
        if (backend == null || url == null || url.startsWith(backend)) {
            return url;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)^https?://([^/:?#]+)(:\\d+)?(.*)$").matcher(url);
        if (!m.matches()) {
            return url;
        }
        String rest = m.group(3);
        return backend + "/" + m.group(1) + (rest.isEmpty() ? "/" : rest);
    }
    
    public static String getAddress(String key) {
        return UrlAddressStore.getAddress(key);
    }
    
    public static void init(Context context) {
        UrlAddressStore.init(context);
    }
}
