/*
 * Reacts to connectivity events for DnsManager. On each connect it refreshes the cached network
 * environment, then clears the resolver cache if a config is set with custom IPs enabled.
 * Disconnects do nothing.
 */
package com.iflytek.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.network.connectivity.NetworkStateListener;

final class DnsNetworkListener implements NetworkStateListener {
    final DnsManager manager;

    DnsNetworkListener(DnsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onNetworkConnected(Context context,
                                         ConnectivityManager connectivityManager,
                                         NetworkInfo networkInfo) {
        NetworkEnv.refresh(context);
        // The null check covers connect events that arrive before init has stored a config.
        if (manager.config != null && manager.config.getCustomIpEnabled()) {
            manager.clearCache();
        }
    }

    @Override
    public final void onNetworkDisconnected(Context context,
                                      ConnectivityManager connectivityManager,
                                      NetworkInfo networkInfo) {
    }
}
