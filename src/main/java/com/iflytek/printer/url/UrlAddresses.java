package com.iflytek.printer.url;

import android.content.Context;

public class UrlAddresses {
    
    public static String getAddress(String key) {
        return UrlAddressStore.getAddress(key);
    }
    
    public static void init(Context context) {
        UrlAddressStore.init(context);
    }
}
