/*
 * Lazily builds one shared image-processing engine config whose app key carries the QConfig cert
 * code; the synchronized getter creates only one instance.
 */
package com.iflytek.cbg.aistudy.photo.config;

import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.ebg.aistudy.imageprocess.engine.IHPPConfig;

public class ThirdEngineConfigs {

	private static IHPPConfig sIHPPConfig;

	public synchronized static IHPPConfig getIHPPConfig() {
		if (sIHPPConfig == null) {
			sIHPPConfig = new IHPPConfig();
			sIHPPConfig.mAppKey = "cert_code=" + QConfig.getCertCode();
		}
		return sIHPPConfig;
	}

}
