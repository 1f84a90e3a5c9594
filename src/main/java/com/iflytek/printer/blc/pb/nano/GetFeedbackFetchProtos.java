package com.iflytek.printer.blc.pb.nano;

/**
 * Has no members; the message classes below carry its name as a prefix.
 */
public interface GetFeedbackFetchProtos {}
