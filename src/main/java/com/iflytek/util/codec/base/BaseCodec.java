/*
 * Base for block codecs that turn each group of 3 input bytes into 4 output bytes, optionally
 * split into lines. Subclasses supply the alphabet test and encodeBlock. encode runs encodeBlock
 * once over the data and once more with length -1, then drains the CodecContext buffer into an
 * array exactly the size of the output. ensureCapacity and drain manage that buffer: it starts at
 * 8192 bytes, doubles when too small, and is dropped once fully read.
 */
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

    private BaseCodec(int lineLength, int lineSeparatorLength, byte padding) {
        // Line length is rounded down to a multiple of 4 and kept only when both it and the
        // separator length are positive; otherwise 0 means no line breaks. Example: 76 with
        // separator 2 stays 76, 75 becomes 72, and 75 with separator 0 becomes 0.
        this.lineLength = (lineLength > 0 && lineSeparatorLength > 0 ? 1 : 0) != 0 ? (lineLength / 4) * 4
                : 0;
        this.lineSeparatorLength = lineSeparatorLength;
        this.padValue = '=';
    }

    protected BaseCodec(int lineLength, int lineSeparatorLength) {
        this(lineLength, lineSeparatorLength, (byte) 0);
    }

    protected abstract boolean isInAlphabet(byte value);

    abstract void encodeBlock(byte[] data, int offset, int length,
            CodecContext context);

    /**
     * Makes room for num more bytes after writePos and returns the buffer. A null buffer gets 8192
     * bytes, with both positions reset to 0. A buffer that is too short doubles once per call and
     * keeps its contents and positions.
     */
    protected static byte[] ensureCapacity(int num, CodecContext context) {
        if ((context.buffer == null)
                || (context.buffer.length < context.writePos + num)) {
            if (null == context.buffer) {
                context.buffer = new byte[8192];
                context.readPos = context.writePos = 0;
            } else {
                byte[] grown = new byte[context.buffer.length * 2];
                System.arraycopy(context.buffer, 0, grown, 0,
                        context.buffer.length);
                context.buffer = grown;
            }

        }
        return context.buffer;
    }

    public final long getEncodedLength(byte[] data) {
        // Rounds the input up to whole 3-byte groups of 4 output bytes each, then adds one
        // separator for each started line. Example: 10 bytes make 4 groups, or 16 bytes. With
        // lineLength 8 and separator 2, (8+16-1)/8 = 2 lines add 4 bytes, for 20.
        long len = (long) ((data.length + unencodedBlockSize - 1) / unencodedBlockSize)
                * encodedBlockSize;
        if (lineLength > 0) {
            len += (lineLength + len - 1) / lineLength
                    * lineSeparatorLength;
        }
        return len;
    }

    /**
     * Copies up to max pending bytes into the start of the target. Once everything has been
     * read, the buffer is dropped, so the next ensureCapacity starts fresh. With no buffer it
     * returns -1 if eof is set and 0 otherwise.
     */
    private static int drain(byte[] target, int max,
            CodecContext context) {
        if (context.buffer != null) {
            int num = Math
                    .min(context.buffer != null ? context.writePos
                            - context.readPos
                            : 0, max);
            System.arraycopy(context.buffer,
                    context.readPos, target, 0, num);
            context.readPos += num;
            if (context.readPos >= context.writePos) {
                context.buffer = null;
            }
            return num;
        }
        return context.eof ? -1 : 0;
    }

    public final byte[] encode(byte[] data) {
        if ((data == null) || (data.length == 0)) {
            // Null and empty input come back unchanged; no context is created.
            return data;
        }
        int length = data.length;
        if ((data == null) || (data.length == 0)) {
            return data;
        }
        CodecContext context = new CodecContext();

        encodeBlock(data, 0, length, context);
        // The second call has length -1 and follows the pass over the data; length is never
        // negative otherwise, so a subclass can tell this closing call apart.
        encodeBlock(data, 0, -1, context);
        // Sized exactly to the unread bytes, so drain copies all of them and then releases the
        // buffer.
        byte[] result = new byte[context.writePos - context.readPos];
        drain(result, result.length, context);
        return result;
    }

    /**
     * Returns true at the first byte that is either the pad value or in the subclass alphabet;
     * null or empty input gives false.
     */
    protected final boolean containsAlphabetOrPad(byte[] data) {
        if (data == null) {
            return false;
        }
        for (byte b : data) {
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
