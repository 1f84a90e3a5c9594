/*
 * Input kinds; FreedomWriteHelper only ever resolves to FINGER or PEN.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate;

public enum TouchMode {
    UNKNOWN, FINGER, PEN
}
