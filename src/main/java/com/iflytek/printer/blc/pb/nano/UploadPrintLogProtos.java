package com.iflytek.printer.blc.pb.nano;

/**
 * Holds no members; the use-log message classes share its name as a prefix.
 */
public interface UploadPrintLogProtos {
}
