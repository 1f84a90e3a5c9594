package com.iflytek.printer.blc.pb.nano;

/**
 * This interface has no members. The GetConfigProtos$ message classes are named after it.
 */
public interface GetConfigProtos {
}
