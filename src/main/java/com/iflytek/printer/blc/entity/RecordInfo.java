/*
 * Plain holder of a label, an enabled flag, a count and a timestamp, with no behaviour.
 */
package com.iflytek.printer.blc.entity;

public class RecordInfo {

    public String label;
    public boolean enabled;
    public int count;
    public long timestamp;

    public RecordInfo() {

    }

}
