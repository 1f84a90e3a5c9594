package com.iflytek.statssdk.entity;

/**
 * One counter of an app's activity log: for type 0 a bitmask of active days (bit 0 is the day of
 * time), otherwise a plain value.
 */
final class StatItem {

    final ActiveLogManager owner;
    int type;
    String name;
    int value;
    long time;

    StatItem(ActiveLogManager owner, byte unused) {
        this.owner = owner;
    }
}
