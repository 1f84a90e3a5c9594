/*
 * Finds the ZIP end-of-central-directory record near the end of the installed APK and takes the
 * central directory offset from it. It checks for the signing-block magic just before that offset,
 * then walks the block's length-id-value pairs for the channel id and parses that value as UTF-8
 * JSON. Any failure along the way, including I/O and JSON errors, gives null.
 */
package com.iflytek.printer.depend.channel.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that the Walle packer writes into the APK Signing Block (pair id 0x71777777,
 * a JSON object with a "channel" field). Returns null when the APK has no such block.
 */
public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    /**
     * These are the two little-endian halves of the 16-byte magic; the low half is stored first,
     * so it is compared at footer offset 8 and the high half at offset 16.
     */
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * This is the size of an EOCD record with an empty comment; the central directory offset sits
     * at byte 16 of the record.
     */
    private static final int EOCD_MIN_SIZE = 22;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String path = context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            String json = readChannelBlock(new File(path));
            if (json == null) {
                return null;
            }
            // optString with a null fallback gives null when the JSON has no channel field.
            return new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(raf);
            // A block needs at least 32 bytes before the central directory: the leading 8-byte
            // size plus the 24-byte footer.
            if (centralDirOffset < 32) {
                return null;
            }
            // the block ends with: size (8 bytes) and the 16-byte magic "APK Sig Block 42"
            ByteBuffer footer = read(raf, centralDirOffset - 24, 24);
            long sizeInFooter = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            // The size field counts everything after the leading size, so the block starts 8 bytes
            // earlier; for example, size 4096 at offset 100000 puts the start at 95896.
            long blockStart = centralDirOffset - sizeInFooter - 8;
            if (sizeInFooter < 24 || blockStart < 0) {
                return null;
            }
            // pairs: uint64 length, uint32 id, value; between the leading size and the footer
            ByteBuffer pairs = read(raf, blockStart + 8, (int) (sizeInFooter - 24));
            while (pairs.remaining() >= 12) {
                long len = pairs.getLong();
                // len covers the id and the value; a len under 4 cannot hold the id, and a len
                // past the bytes left would run beyond the pairs, so either one ends the search.
                if (len < 4 || len > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                int valueLen = (int) (len - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLen];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                // Skips over the value of any other pair to reach the next length field.
                pairs.position(pairs.position() + valueLen);
            }
            return null;
        }
    }

    private static long findCentralDirectoryOffset(RandomAccessFile raf) throws Exception {
        long fileSize = raf.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        // A ZIP comment is at most 0xffff bytes, so the record starts within the last 22 + 65535
        // bytes; a smaller file is read whole.
        int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = read(raf, fileSize - EOCD_MIN_SIZE - maxCommentSize, EOCD_MIN_SIZE + maxCommentSize);
        // Scans backwards from the last place a record could start, so the match nearest the end
        // wins; the offset is read as unsigned.
        for (int pos = tail.capacity() - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIGNATURE) {
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile raf, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        raf.seek(offset);
        raf.readFully(bytes);
        // The ZIP and signing-block fields are little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
