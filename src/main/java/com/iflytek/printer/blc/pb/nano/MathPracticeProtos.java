package com.iflytek.printer.blc.pb.nano;

/**
 * Empty outer type. The message classes below are named after it with a $ suffix.
 */
public interface MathPracticeProtos {}
