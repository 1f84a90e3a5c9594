package com.iflytek.printer.blc.pb.nano;

/**
 * Holds no members; the Active and activation message classes share its name as a prefix.
 */
public interface UploadActiveLogProtos {
}
