/*
 * Builds the array of network infos by enumerating Network handles and looking up each one. If the
 * newer method is missing at runtime, it falls back to the legacy call.
 */
package com.iflytek.easytrans.core.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

/**
 * 网络工具类（适配新版本SDK）
 * 
 */
public class ModernNetworkUtils {
	/**
	 * 获得全部网络连接信息（适配新版本SDK）
	 * 
	 * @param context
	 * @return 全部网络连接信息对象，没有网络时返回null
	 */
	public static NetworkInfo[] getAllNetworkInfo(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

			Network[] networks = connectivityManager.getAllNetworks();
			// No networks gives null rather than an empty array, which NetworkStateUtils treats as
			// not connected.
			if (networks == null || networks.length == 0) {
				return null;
			}
			NetworkInfo[] networkInfos = new NetworkInfo[networks.length];
			for (int i = 0; i < networkInfos.length; i++) {
				// Each entry is stored as returned, null ones included, so callers check every
				// element.
				networkInfos[i] = connectivityManager.getNetworkInfo(networks[i]);
			}
			return networkInfos;
		} catch (NoSuchMethodError e) {
            return LegacyNetworkUtils.getAllNetworkInfo2(context);
		}
	}
}
