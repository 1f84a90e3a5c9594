package com.iflytek.printer.blc.pb.nano;

/**
 * This interface has no members. The CommonProtos$ message classes are named after it.
 */
public interface CommonProtos {
}
