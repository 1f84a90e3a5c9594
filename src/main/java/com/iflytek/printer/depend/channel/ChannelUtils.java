/*
 * Resolves the app's channel id and returns it as a pair of status code and channel string.
 * getChannel tries the Walle reader first and keeps a hit for good; on a miss it runs
 * ChannelReadTask on a pool thread with a one-second limit and caches the code and channel that
 * come back. readApkTrailer decrypts a length-prefixed block at the end of the APK file, and
 * readApkZipEntries decodes the name of a META-INF/cl_ zip entry. Their failure paths fill the
 * shared diagnostics map through buildRecord and report a ChannelException. getChannel is
 * synchronized on the class, while buildRecord and logError touch diagnostics under lock.
 */
package com.iflytek.printer.depend.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.iflytek.f.threading.ThreadPools;
import com.iflytek.util.codec.CipherUtils;
import com.iflytek.common.util.encode.EncodeUtils;
import com.iflytek.common.util.display.PackageUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.printer.depend.channel.walle.WalleChannelReader;
import com.iflytek.printer.depend.crash.CrashReporter;
import com.iflytek.printer.depend.log.OpLogReporter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class ChannelUtils {
    /**
     * Status codes returned as the first element of the result pairs.
     */
    public static int codeSuccess = 200;
    public static int codeUnset = -1;
    public static int codeBadLength = 110;
    public static int codeWrongLength = 111;
    public static int codeInterrupted = 102;
    public static int codeExecution = 104;
    public static int codeTimeout = 103;
    public static int codeParseError = 109;
    public static int codeZipError = 112;
    public static int codeWalle = 101;
    public static int codeDefault = 100;
    public static int codeNoPath = 105;
    public static int codeNoChannel = 107;
    public static int codeMissingFile = 106;
    /**
     * Set once Walle yields a channel; from then on getChannel returns channelId without reading
     * anything again.
     */
    static boolean walleResolved;
    /**
     * Zero-length array used only as a monitor for the diagnostics updates in buildRecord and
     * logError.
     */
    static Object[] lock;
    /**
     * Diagnostic key/value pairs sent with ChannelException reports and with the newuserlog event;
     * this class only adds keys and never removes them.
     */
    static Map<String, String> diagnostics;
    static String channelId;
    /**
     * Number of fallback resolutions run so far; getChannel stops retrying once it exceeds 5.
     */
    private static int failCount;
    /**
     * Result of the latest fallback, returned once retries are over; it starts at -1 with the same
     * channel string that channelId starts with.
     */
    private static int lastCode;
    private static String lastChannel;

    static {
        walleResolved = false;
        lock = new Object[0];
        diagnostics = new HashMap<>();
        channelId = "01014000";
        failCount = 0;
        lastCode = -1;
        lastChannel = "01014000";
    }

    /**
     * Returns the cached Walle channel if one was found. Otherwise it returns the cached fallback
     * result once failCount passes 5 or the last fallback yielded 01014001, so at most six
     * fallback reads run (failCount 0 through 5). A fallback result with 01014000, such as a
     * timeout, leaves room for another try on the next call. Because the method is synchronized,
     * other callers can wait through the one-second limit in readChannelWithTimeout.
     */
    public static synchronized Pair<Integer, String> getChannel(Context context) {
        if (walleResolved) {
            ChannelUtils.logCode(ChannelUtils.codeSuccess, ChannelUtils.channelId);
            return new Pair<>(ChannelUtils.codeSuccess, channelId);
        }
        if (ChannelUtils.failCount > 5 || "01014001".equals(lastChannel)) {
            return new Pair<>(lastCode, lastChannel);
        }
        String channel = WalleChannelReader.getChannel(context);
        if (channel != null) {
            walleResolved = true;
            channelId = channel;
            if (LogUtils.isDebugging()) {
                LogUtils.e("ChannelUtils", "get walle channel suc,channel : " + channelId);
            }
            return new Pair<>(ChannelUtils.codeSuccess, channel);
        } else {
            // Recorded before the fallback so that later failure reports show Walle found nothing;
            // it also counts toward the five-key limit in buildRecord.
            diagnostics.put("walle_channel_none", "channel none");
        }
        Pair<Integer, String> pair = resolveFallback(context);
        // A null pair keeps the earlier cached values, but the attempt still counts toward
        // failCount.
        if (pair != null) {
            lastCode = pair.first;
            lastChannel = pair.second;
        }
        ++ChannelUtils.failCount;
        return new Pair<>(lastCode, lastChannel);
    }

    /**
     * Checks that the APK path is known and the file exists before handing the read to a pool
     * thread; both early returns carry 01014000, so getChannel may retry.
     */
    private static synchronized Pair<Integer, String> resolveFallback(Context context) {
        String path = getApkPath(context);
        if (TextUtils.isEmpty(path)) {
            ChannelUtils.logCode(ChannelUtils.codeNoPath, "01014000");
            return new Pair<>(ChannelUtils.codeNoPath, "01014000");
        }
        final File file = new File(path);
        if (!file.exists()) {
            ChannelUtils.logCode(ChannelUtils.codeNoPath, "01014000");
            return new Pair<>(ChannelUtils.codeMissingFile, "01014000");
        }
        Pair<Integer, String> task = readChannelWithTimeout(context);
        ChannelUtils.logCode(task.first, task.second);
        return task;
    }

    /**
     * Runs ChannelReadTask on the common executor and waits at most one second for its pair. An
     * interrupt, a failure inside the task and a timeout each map to their own code with 01014000.
     * A timeout does not cancel the task, so it can still be running when this method returns.
     */
    private static Pair<Integer, String> readChannelWithTimeout(Context context) {
        FutureTask task = new FutureTask(new ChannelReadTask(context));
        ThreadPools.getCommonExecutor().execute(task);
        Pair<Integer, String> ret;
        try {
            ret = (Pair<Integer, String>) task.get(1L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                CrashReporter.reportThrowable(e);
            }
            ret = new Pair<>(ChannelUtils.codeInterrupted, "01014000");
            return ret;
        } catch (ExecutionException e) {
            if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                CrashReporter.reportThrowable(e);
            }
            ret = new Pair<>(ChannelUtils.codeExecution, "01014000");
            return ret;
        } catch (TimeoutException e) {
            if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                CrashReporter.reportThrowable(e);
            }
            ret = new Pair<>(ChannelUtils.codeTimeout, "01014000");
            return ret;
        }
        return ret;
    }

    /**
     * A null context gives a null path, which resolveFallback treats as no path.
     */
    private static String getApkPath(Context context) {
        return (context != null) ? context.getApplicationInfo().sourceDir : null;
    }

    /**
     * Reads the channel from the APK's tail: the final two bytes hold a little-endian length n,
     * and the n bytes just before them are the encrypted channel. For a 1000-byte file with n =
     * 16, the length sits at offsets 998-999 and the block at 982-997. Returns the decrypted pair
     * only when it is an 8-character string accepted by StringUtils.isValidFormat; other outcomes
     * inside the read are reported and return null.
     */
    static Pair<Integer, String> readApkTrailer(Context context) {
        if (LogUtils.isDebugging()) {
            LogUtils.d("ChannelUtils", "readApkFirst");
        }
        String path = getApkPath(context);
        File file = new File(path);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long fLength = raf.length();
            // the last two bytes of the APK hold the length of the encrypted channel block before them
            byte[] buffer1 = new byte[2];
            // fp points at the length bytes; it is later moved back by n to reach the block.
            long fp = fLength - buffer1.length;
            raf.seek(fp);
            raf.readFully(buffer1);
            // The length is a signed short, so a stored value above 0x7FFF comes out negative; the
            // array allocation then throws, and the catch below returns null.
            short bLength = readLittleEndianShort(buffer1, 0);
            // Zero means no block was appended; the record then carries the last 20 bytes in
            // Base64 for the report.
            if (bLength == 0) {
                String record2 = buildRecord(context, bLength, readTrailerBase64(raf));
                if (LogUtils.isDebugging()) {
                    LogUtils.d("ChannelUtils", "CrashHelper record: " + record2);
                }
                if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                    CrashReporter.reportThrowable(new ChannelException(record2));
                }
                return null;
            }
            byte[] buffer2 = new byte[bLength];
            fp -= buffer2.length;
            raf.seek(fp);
            raf.readFully(buffer2);
            Pair<Integer, String> pair = decryptChannel(buffer2, "YOUR_CHANNEL_KEY");
            String s;
            // decryptChannel returns 01014001 for every decryption or decoding failure, so this
            // test catches all of them.
            if ("01014001".equals(pair.second)) {
                if (LogUtils.isDebugging()) {
                    LogUtils.d("ChannelUtils", "CrashHelper record: " + diagnostics);
                }
                s = buildRecord(context, bLength, readTrailerBase64(raf));
                if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                    CrashReporter.reportThrowable(new ChannelException(s));
                }
                return null;
            }
            // A valid channel is exactly 8 characters long.
            if (pair.second == null || pair.second.length() != 8) {
                if (LogUtils.isDebugging()) {
                    LogUtils.d("ChannelUtils", "CrashHelper record: " + diagnostics);
                }
                s = buildRecord(context, bLength, readTrailerBase64(raf));
                if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                    CrashReporter.reportThrowable(new ChannelException(s));
                }
                return null;
            }
            if (!StringUtils.isValidFormat(pair.second)) {
                if (LogUtils.isDebugging()) {
                    LogUtils.d("ChannelUtils", "CrashHelper record: " + diagnostics);
                }
                s = buildRecord(context, bLength, readTrailerBase64(raf));
                if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                    CrashReporter.reportThrowable(new ChannelException(s));
                }
                return null;
            }
            return pair;
        } catch (Throwable record2) {
            if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                CrashReporter.reportThrowable(record2);
            }
            return null;
        } finally {
            // Close errors are reported and swallowed, so they never replace the pair or null
            // being returned.
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception thr) {
                    if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                        CrashReporter.reportThrowable(thr);
                    }
                }
            }
        }
    }

    /**
     * Falls back to the zip directory. It takes the first entry, in enumeration order, whose name
     * starts with META-INF/cl_, removes .MF, splits the name on underscores and decodes the second
     * piece; for META-INF/cl_ABC.MF that piece is ABC. It returns codeSuccess with the channel
     * when the result is 8 characters and passes isValidFormat, and codeWrongLength when 8
     * characters fail the format. It returns codeBadLength for null or any other length, and
     * codeNoChannel when there is no usable entry. Only an unreadable archive gives codeZipError.
     */
    static Pair<Integer, String> readApkZipEntries(Context context) {
        if (LogUtils.isDebugging()) {
            LogUtils.d("ChannelUtils", "readApkSecond");
        }
        String path = context.getApplicationInfo().sourceDir;
        String marker = "";
        ZipFile zip = null;
        try {
            zip = new ZipFile(path);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                if (entryName.startsWith("META-INF/cl_")) {
                    marker = entryName;
                    break;
                }
            }
        } catch (Throwable thr) {
            if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                CrashReporter.reportThrowable(thr);
            }
            // This returns 01014000 rather than 01014001, so getChannel may try again.
            return new Pair<>(ChannelUtils.codeZipError, "01014000");
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException thr) {
                    if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                        CrashReporter.reportThrowable(thr);
                    }
                }
            }
        }
        // the channel is encoded in the name of a META-INF/cl_<channel>.MF entry
        if (!TextUtils.isEmpty(marker) && marker.contains(".MF")) {
            marker = marker.replace(".MF", "");
            // Only markerSplit[1] is used, so META-INF/cl_AB_CD.MF yields AB.
            String[] markerSplit = marker.split("_");
            if (markerSplit != null && markerSplit.length >= 2) {
                String encodedChannel = markerSplit[1];
                String channel;
                // decodeMarker catches its own exceptions and returns null, which leads to the
                // bad-length branch below.
                try {
                    channel = decodeMarker(encodedChannel);
                } catch (Exception thr) {
                    return new Pair<>(ChannelUtils.codeDefault, "01014001");
                }
                String s;
                if (channel != null && channel.length() == 8) {
                    if (!StringUtils.isValidFormat(channel)) {
                        if (LogUtils.isDebugging()) {
                            LogUtils.d("ChannelUtils", "CrashHelper record: " + diagnostics);
                        }
                        s = buildRecord(context, channel.length(), null);
                        if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                            CrashReporter.reportThrowable(new ChannelException(s));
                        }
                        return new Pair<>(ChannelUtils.codeWrongLength, "01014001");
                    }
                    return new Pair<>(ChannelUtils.codeSuccess, channel);
                }
                if (LogUtils.isDebugging()) {
                    LogUtils.d("ChannelUtils", "CrashHelper record: " + diagnostics);
                }
                // A null channel is recorded with length 0.
                s = buildRecord(context, channel != null ? channel.length() : 0, null);
                if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                    CrashReporter.reportThrowable(new ChannelException(s));
                }
                return new Pair<>(ChannelUtils.codeBadLength, "01014001");
            }
            // This is reached when nothing follows cl_, as in META-INF/cl_.MF, because split drops
            // the trailing empty string and leaves one piece.
            String s = buildRecord(context, marker.length(), null);
            if (LogUtils.isDebugging()) {
                LogUtils.d("ChannelUtils", "CrashHelper record: " + s);
            }
            if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                CrashReporter.reportThrowable(new ChannelException(s));
            }
            return new Pair<>(ChannelUtils.codeNoChannel, "01014001");
        }
        // No cl_ entry was found, or its name lacks .MF.
        String record = buildRecord(context, 0, null);
        if (LogUtils.isDebugging()) {
            LogUtils.d("ChannelUtils", "CrashHelper record: " + record);
        }
        if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
            CrashReporter.reportThrowable(new ChannelException(record));
        }
        return new Pair<>(ChannelUtils.codeNoChannel, "01014001");
    }

    /**
     * Returns the last 20 bytes of the file in Base64 for diagnostics. It returns null if the file
     * is shorter than 20 bytes, because the seek position is then negative, or if any read fails.
     * It moves raf's position, so callers use it only after reading the block.
     */
    private static String readTrailerBase64(RandomAccessFile raf) {
        if (raf == null) {
            return null;
        }
        try {
            byte[] buf = new byte[20];
            long fp = raf.length() - buf.length;
            raf.seek(fp);
            raf.readFully(buf);
            if (LogUtils.isDebugging()) {
                LogUtils.d("ChannelUtils", "origin 20byte:" + buf);
            }
            return Base64.encodeToString(buf, Base64.DEFAULT);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Fills diagnostics with first-write-wins entries and returns the whole map as JSON. Entries
     * are added only while the map holds fewer than 5 keys, and each key is set only if absent, so
     * the first failure's values stick. After a Walle miss the map holds 1 key; a call with a
     * non-empty sc adds d_sign, d_len, d_sc, logIdentity and opcode, reaching 6, and later calls
     * add nothing. With an empty sc the first call reaches 5, so d_sc is never added afterwards.
     */
    private static String buildRecord(Context context, int len, String sc) {
        synchronized (lock) {
            if (diagnostics.size() < 5) {
                try {
                    String sign;
                    if (!diagnostics.containsKey("d_sign")) {
                        sign = PackageUtils.getSignature(context);
                        if (LogUtils.isDebugging()) {
                            LogUtils.d("ChannelUtils", "full signature: " + sign);
                        }
                        // Keeps only the last five characters, so ABCDEFG becomes CDEFG; shorter
                        // or null values are stored as they are.
                        if (sign != null && sign.length() > 5) {
                            sign = sign.substring(sign.length() - 5, sign.length());
                        }
                        diagnostics.put("d_sign", sign);
                    }
                    if (!diagnostics.containsKey("d_len")) {
                        diagnostics.put("d_len", String.valueOf(len));
                    }
                    if (!TextUtils.isEmpty(sc) && !diagnostics.containsKey("d_sc")) {
                        diagnostics.put("d_sc", sc);
                    }
                    if (!diagnostics.containsKey("logIdentity")) {
                        diagnostics.put("logIdentity", "FT95001");
                    }
                    if (!diagnostics.containsKey("opcode")) {
                        diagnostics.put("opcode", "FT95001");
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return new JSONObject(diagnostics).toString();
    }

    /**
     * Combines two bytes, low byte first: {0x10, 0x00} gives 16 and {0x00, 0x01} gives 256.
     */
    private static short readLittleEndianShort(byte[] data, int offset) {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(data[offset]);
        buf.put(data[offset + 1]);
        return buf.getShort(0);
    }

    /**
     * Decrypts with CipherUtils and decodes the result as UTF-8. An exception or empty output
     * gives codeDefault, and an empty string or a decoding error gives codeParseError, all paired
     * with 01014001. On success the raw text is returned unchecked; readApkTrailer applies the
     * length and format checks.
     */
    private static Pair<Integer, String> decryptChannel(byte[] encrypted, String key) {
        Pair<Integer, String> result;
        byte[] decrypted;
        try {
            decrypted = CipherUtils.decrypt(encrypted, key.getBytes());
        } catch (Exception thr) {
            if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                CrashReporter.reportThrowable(thr);
            }
            return new Pair<>(ChannelUtils.codeDefault, "01014001");
        }
        if (decrypted == null || decrypted.length <= 0) {
            return new Pair<>(ChannelUtils.codeDefault, "01014001");
        }
        try {
            String decoded = new String(decrypted, "utf-8");
            if (TextUtils.isEmpty(decoded)) {
                result = new Pair<>(ChannelUtils.codeParseError, "01014001");
                return result;
            }
            result = new Pair<>(ChannelUtils.codeSuccess, decoded);
            return result;
        } catch (Exception thr) {
            if (CrashReporter.isEnabled() && !LogUtils.isDebugging()) {
                CrashReporter.reportThrowable(thr);
            }
            result = new Pair<>(ChannelUtils.codeParseError, "01014001");
            return result;
        }
    }

    /**
     * Sends the diagnostics map as a newuserlog event only for results whose channel is 01014001
     * and ignores any other result. The lock keeps buildRecord from changing the map while it is
     * being reported.
     */
    public static void logError(Pair<Integer, String> result, String source) {
        if (!"01014001".equals(result.second)) {
            return;
        }
        if (LogUtils.isDebugging()) {
            LogUtils.d("ChannelUtils", "error code: " + result.first + " errorInfo: " + diagnostics);
        }
        synchronized (lock) {
            OpLogReporter.logEvent("newuserlog", diagnostics);
        }
    }

    /**
     * Debug-only trace of a code and channel; in release it does nothing.
     */
    private static void logCode(int code, String chan) {
        if (!LogUtils.isDebugging()) {
            return;
        }
        LogUtils.d("ChannelUtils", "CODE: " + code + ", CHANNEL: " + chan);
    }

    /**
     * Reverses the marker encoding: EncodeUtils.decode, then CipherUtils.decrypt with a fixed key,
     * then UTF-8 text. Any exception is reported and turned into null.
     */
    private static String decodeMarker(String marker) {
        try {
            byte[] markerBytes = marker.getBytes();
            byte[] decodedBytes = EncodeUtils.decode(markerBytes);
            byte[] keyBytes = "YOUR_MARKER_KEY".getBytes("UTF-8");
            byte[] dataBytes = CipherUtils.decrypt(decodedBytes, keyBytes);
            marker = new String(dataBytes, "UTF-8");
        } catch (Exception ex) {
            CrashReporter.reportThrowable(ex);
            return null;
        }
        return marker;
    }
}
