/*
 * Picks finger or pen touch mode from the current input and a device name, and applies the pick to
 * the given plate.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate;

import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;

public class FreedomWriteHelper {

    public static TouchMode freeSwitch(TouchMode input, String deviceName, HandWritePlate handWritePlate) {
        if (!handWritePlate.isEraserMode()) {
            handWritePlate.getTouchMode();
        }

        TouchMode newTouchMode = getFreedomSwitchResult(input, deviceName);

        handWritePlate.setTouchMode(newTouchMode);

        return newTouchMode;
    }

    /**
     * PEN input is kept; otherwise the device name decides, and a name matching neither check
     * falls back to FINGER, so the result is only ever FINGER or PEN.
     */
    public static TouchMode getFreedomSwitchResult(TouchMode input, String deviceName) {
        if (input == TouchMode.PEN) {
            return TouchMode.PEN;
        }
        TouchMode newTouchMode = TouchMode.FINGER;
        if (DeviceName.isFinger(deviceName)) {
            newTouchMode = TouchMode.FINGER;
        } else if (DeviceName.isPen(deviceName)) {
            newTouchMode = TouchMode.PEN;
        }
        return newTouchMode;
    }
}
