package com.iflytek.easytrans.device.strategy;

import android.content.Context;
import android.os.Build;

/**
 * The default strategy for every model except CB-X1.
 */
public class SerialDeviceStrategy extends AbstractDeviceStrategy {

	@Override
	public String getSerial(Context context) {
		// Build.getSerial needs API 26. Earlier releases, or a refused call, use ro.serialno.
		if (serialCache == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			try {
				serialCache = Build.getSerial();
			} catch (SecurityException ignored) {
			}
		}
		if (serialCache != null){
			return serialCache;
		}
		return super.getSerial(context);
	}

}
