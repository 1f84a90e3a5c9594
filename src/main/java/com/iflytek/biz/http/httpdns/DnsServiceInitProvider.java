/*
 * Uses a ContentProvider's onCreate as an early startup hook. It stores the context in static
 * fields for getAppContext and initializes the MSDKDnsResolver singleton with DnsConfig's keys and
 * timeout. The data operations return null or 0, so the provider serves no content.
 */
package com.iflytek.biz.http.httpdns;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.msdk.dns.MSDKDnsResolver;

public class DnsServiceInitProvider extends ContentProvider {
    /**
     * The context this provider is running in.
     */
    public static Context sContext;
    public static Context sAppContext;

    /**
     * Prefers the application context and falls back to the provider context. It returns null if
     * onCreate has not run yet.
     */
    public static Context getAppContext() {
        if (sAppContext == null) {
            return sContext;
        }
        return sAppContext;
    }
    String TAG = "DnsServiceInitProvider";

    @Override
    public boolean onCreate() {
        sContext = getContext();

        // getContext can be null, so the application context is taken only when a context exists.
        if (sContext != null) {
            sAppContext = sContext.getApplicationContext();
        }

        // Any Throwable from resolver init is swallowed so that provider creation continues; later
        // lookups go through the same singleton.
        try {
            MSDKDnsResolver.getInstance().init(getContext(), DnsConfig.APPKEY, DnsConfig.DNSID, DnsConfig.DNSKEY, false, DnsConfig.TIME_OUT);
        } catch (Throwable e1) {
        }

        // By the ContentProvider contract, returning false reports that the provider did not load
        // successfully.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
