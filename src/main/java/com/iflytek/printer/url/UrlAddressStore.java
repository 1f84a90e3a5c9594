/*
 * Loads a key-to-URL table from the app's "address" file into a static cache and answers lookups
 * from it. The file is decrypted with LegacyCipher and parsed by MapStreamUtils. init must run
 * before getAddress can return stored values. Every method is synchronized on the class, so
 * loading and lookups never interleave.
 */
package com.iflytek.printer.url;

import android.content.Context;
import android.os.SystemClock;

import com.iflytek.common.util.crypto.LegacyCipher;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.base.io.MapStreamUtils;

import java.util.HashMap;
import java.util.Map;

class UrlAddressStore {
    /**
     * Shared by all callers; each load adds or overwrites entries but never removes any, so keys
     * from an earlier load remain.
     */
    private static HashMap<String, String> addressCache = new HashMap<String, String>();
    
    private static synchronized boolean loadWithRetry(final Context context) {
        final int maxretry = 3;
        int count = 0;
        // With count++ < 3 the loop runs three times, at count 0, 1 and 2, before giving up.
        while (count++ < maxretry) {
            if (loadFromFile(context)) {
                return true;
            }
        }
        return false;
    }
    
    private static synchronized boolean loadFromFile(final Context context) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("UrlAddress", " Now need to do dencryptFileToString");
        }
        String decryptFileAddressFile = LegacyCipher.decrypt(FileUtils.read(context, "address"));
        HashMap<String, String> infoMap = MapStreamUtils.toMap(decryptFileAddressFile);
        
        // A null or empty map counts as a failed load, so the file is read again, up to the retry
        // limit.
        if (infoMap != null && !infoMap.isEmpty()) {
            for (Map.Entry<String, String> entry : infoMap.entrySet()) {
                addressCache.put(entry.getKey(), entry.getValue());
            }
            if (LogUtils.isDebugEnabled()) {
                StringBuilder builder = new StringBuilder();
                for (Map.Entry<String, String> addressStr : infoMap.entrySet()) {
                    builder.append(addressStr.getKey());
                    builder.append(":");
                    builder.append(addressStr.getValue());
                    builder.append("; ");
                }
                LogUtils.debug("UrlAddress", builder.toString());
            }
            return true;
        }
        return false;
    }
    
    public static synchronized void init(Context context) {
        long start = SystemClock.uptimeMillis();
        boolean ok = loadWithRetry(context);
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("UrlAddress", "url address init default success:" + ok 
                    + ",cost:" + (SystemClock.uptimeMillis() - start));
        }
    }
    
    public static synchronized String getAddress(String key) {
        String address = addressCache.get(key);
        // With the backend setting, every address points at that server: a stored URL keeps its
        // path under the backend, a key without a stored value becomes "<backend>/<key>/".
        String backend = UrlAddresses.getBackend();
        if (backend == null) {
            return address;
        }
        // The pattern is case-insensitive and must match the whole string, so a stored value
        // without an http or https scheme is returned as is even with a backend set.
        if (address != null && address.matches("(?i)https?://.*")) {
            return UrlAddresses.rebase(address);
        }
        return address != null ? address : backend + "/" + key + "/";
    }
}
