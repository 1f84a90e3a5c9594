/*
 * Strategy chosen for CB-X1. It reads the Bluetooth address from a persisted system property and
 * the serial from Build.getSerial before deferring to the shared lookups in
 * AbstractDeviceStrategy.
 */
package com.iflytek.easytrans.device.strategy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.easytrans.config.SystemPropertyUtil;

public class PropertyDeviceStrategy extends AbstractDeviceStrategy {

    @Override
    public String getBluetoothMac(Context context) {
        if (bluetoothMacCache != null){
            return bluetoothMacCache;
        }
        // A non-empty property value is cached and returned; an empty one falls through to the
        // base lookup.
        bluetoothMacCache = SystemPropertyUtil.get("persist.service.bdroid.bdaddr");
        if(!TextUtils.isEmpty(bluetoothMacCache)){
            return bluetoothMacCache;
        }
        return super.getBluetoothMac(context);
    }

    @Override
    public String getSerial(Context context) {
        // Build.getSerial needs API 26. Below that, or when it returns null or is refused, the
        // base reads ro.serialno.
        if (serialCache == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            try {
                serialCache = Build.getSerial();
            } catch (SecurityException ignored) {
            }
        }
        // A serial from Build.getSerial stays in the shared cache, so the base property read runs
        // only while it is null.
        if (serialCache != null){
            return serialCache;
        }
        return super.getSerial(context);
    }
}
