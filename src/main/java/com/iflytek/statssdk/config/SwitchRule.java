package com.iflytek.statssdk.config;

/**
 * Emergency switch rule: logs matching rule may be recorded (list type 1) or uploaded (list type
 * 2) only value times a day; originalValue is the daily allowance the count is refilled to.
 */
public final class SwitchRule {

    final MatchRule rule = new MatchRule((byte) 0);
    public int value;
    public int originalValue;
    public int listType;
}
