package com.iflytek.printer.url;

import android.content.Context;
import android.os.SystemClock;

import com.iflytek.common.util.crypto.LegacyCipher;
import com.iflytek.common.util.file.FileUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.util.text.MapStreamUtils;

import java.util.HashMap;
import java.util.Map;

class UrlAddressStore {
    private static HashMap<String, String> addressCache = new HashMap<String, String>();
    
    private static synchronized boolean loadWithRetry(final Context context) {
        final int maxretry = 3;
        int count = 0;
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
        return addressCache.get(key);
    }
}
