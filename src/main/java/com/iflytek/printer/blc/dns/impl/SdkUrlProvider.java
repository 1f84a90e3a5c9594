/*
 * Gives the DNS SDK a fixed one-entry address list; HttpDnsSdkResolver installs it only when debug
 * logging is on.
 */
package com.iflytek.printer.blc.dns.impl;

import com.iflytek.sdk.dns.core.IpProvider;

class SdkUrlProvider implements IpProvider {
	
	final HttpDnsSdkResolver owner;

	SdkUrlProvider(HttpDnsSdkResolver owner) {
		this.owner = owner;
	}

	/**
	 * 配置自定义ip获取地址
	 */
	@Override
	public String[] getIps() {

		return new String[] {
				"staging.example/hd"
		};
	}

}
