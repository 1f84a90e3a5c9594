package com.iflytek.util.codec.base;

/**
 * BaseCodec
 *
 */
public abstract class BaseCodec {

    @Deprecated
    protected final byte pad = '=';

    private final int unencodedBlockSize = 3;

    private final int encodedBlockSize = 4;

    protected final int lineLength;

    private final int lineSeparatorLength;

    protected final byte padValue;

    /**
     * lineLength is rounded down to a multiple of 4, e.g. 77 becomes 76. It is 0, meaning no line
     * breaks, unless both arguments are positive. padValue is always '=', whatever padding is
     * passed.
     */
    private BaseCodec(int paramInt1, int paramInt2, byte padding) {
        this.lineLength = (paramInt1 > 0 && paramInt2 > 0 ? 1 : 0) != 0 ? (paramInt1 / 4) * 4
                : 0;
        this.lineSeparatorLength = paramInt2;
        this.padValue = '=';
    }

    protected BaseCodec(int paramInt1, int paramInt2) {
        this(paramInt1, paramInt2, (byte) 0);
    }

    protected abstract boolean isInAlphabet(byte paramByte);

    abstract void encodeBlock(byte[] paramArrayOfByte, int paramInt1, int paramInt2,
            CodecContext paramCodecContext);

    /**
     * Makes room for num more bytes after writePos. The first call allocates 8192 bytes and resets
     * both positions. Later calls double the array once and copy the existing bytes.
     */
    protected static byte[] ensureCapacity(int num, CodecContext paramCodecContext) {
        if ((paramCodecContext.buffer == null)
                || (paramCodecContext.buffer.length < paramCodecContext.writePos + num)) {
            if (null == paramCodecContext.buffer) {
                paramCodecContext.buffer = new byte[8192];
                paramCodecContext.readPos = paramCodecContext.writePos = 0;
            } else {
                byte[] arrayOfByte = new byte[paramCodecContext.buffer.length * 2];
                System.arraycopy(paramCodecContext.buffer, 0, arrayOfByte, 0,
                        paramCodecContext.buffer.length);
                paramCodecContext.buffer = arrayOfByte;
            }

        }
        return paramCodecContext.buffer;
    }

    /**
     * Example: 10 input bytes give ceil(10/3) = 4 blocks, which is 16 bytes. With lineLength 76
     * and separator length 2, (76 + 16 - 1) / 76 = 1 separator is added, for 18 in total.
     */
    public final long getEncodedLength(byte[] paramArrayOfByte) {
        long len = (long) ((paramArrayOfByte.length + unencodedBlockSize - 1) / unencodedBlockSize)
                * encodedBlockSize;
        if (lineLength > 0) {
            len += (lineLength + len - 1) / lineLength
                    * lineSeparatorLength;
        }
        return len;
    }

    /**
     * Copies up to paramInt pending bytes into the start of the target. Once everything has been
     * read, the buffer is dropped, so the next ensureCapacity starts fresh. With no buffer it
     * returns -1 if eof is set and 0 otherwise.
     */
    private static int drain(byte[] paramArrayOfByte, int paramInt,
            CodecContext paramCodecContext) {
        if (paramCodecContext.buffer != null) {
            int num = Math
                    .min(paramCodecContext.buffer != null ? paramCodecContext.writePos
                            - paramCodecContext.readPos
                            : 0, paramInt);
            System.arraycopy(paramCodecContext.buffer,
                    paramCodecContext.readPos, paramArrayOfByte, 0, num);
            paramCodecContext.readPos += num;
            if (paramCodecContext.readPos >= paramCodecContext.writePos) {
                paramCodecContext.buffer = null;
            }
            return num;
        }
        return paramCodecContext.eof ? -1 : 0;
    }

    public final byte[] encode(byte[] paramArrayOfByte) {
        // Null or empty input is returned as the same reference, not a copy.
        if ((paramArrayOfByte == null) || (paramArrayOfByte.length == 0)) {
            return paramArrayOfByte;
        }
        int i = paramArrayOfByte.length;
        if ((paramArrayOfByte == null) || (paramArrayOfByte.length == 0)) {
            return paramArrayOfByte;
        }
        CodecContext localCv = new CodecContext();

        // The data is passed once in full and then again with length -1. Output is collected only
        // after both calls.
        encodeBlock(paramArrayOfByte, 0, i, localCv);
        encodeBlock(paramArrayOfByte, 0, -1, localCv);
        // The result is sized to exactly the pending bytes, so one drain empties the context.
        byte[] arrayOfByte = new byte[localCv.writePos - localCv.readPos];
        drain(arrayOfByte, arrayOfByte.length, localCv);
        return arrayOfByte;
    }

    /**
     * Returns true on the first byte that is either '=' or in the alphabet. Null or empty input
     * gives false.
     */
    protected final boolean containsAlphabetOrPad(byte[] paramArrayOfByte) {
        if (paramArrayOfByte == null) {
            return false;
        }
        for (byte b : paramArrayOfByte) {
            if (this.padValue == b) {
                return true;
            }
            if (isInAlphabet(b)) {
                return true;
            }
        }
        return false;
    }

}
