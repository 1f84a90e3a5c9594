/*
 * Mutable state that BaseCodec passes through one encode call.
 */
package com.iflytek.util.codec.base;

final class CodecContext {

    byte[] buffer;

    int readPos;

    int writePos;

    boolean eof;

    int modulus;

    int currentLinePos;

    int lineCount;

}
