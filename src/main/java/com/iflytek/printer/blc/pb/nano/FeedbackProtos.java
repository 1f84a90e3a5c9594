package com.iflytek.printer.blc.pb.nano;

/**
 * This interface has no members. The FeedbackProtos$ message classes are named after it.
 */
public interface FeedbackProtos {
}
