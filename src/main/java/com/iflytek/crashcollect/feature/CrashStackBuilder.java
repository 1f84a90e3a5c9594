/*
 * Reduces a raw crash stack to one feature line, the frame that identifies where a crash happened,
 * plus a cleaned exception name. buildFeatures picks an extractor by crash kind: other crashes use
 * the main-line search, and native crashes try the Java stack before the native one. ANRs try the
 * main thread stack before the "main" entry of the thread list. The extractors turn the "!@#" and
 * "\tat " markers into line breaks, split on them and prefer the first own-package line per
 * CrashUtils.containsIflytekPackage or native-library line per LibraryFilter; empty input raises
 * StackEmptyException or StackException.
 */
package com.iflytek.crashcollect.feature;

import android.text.TextUtils;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.display.ThreadInfo;
import com.iflytek.crashcollect.base.LibraryFilter;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.utils.CrashUtils;

import java.util.Iterator;
import java.util.List;

public class CrashStackBuilder {

    public static String extractMainLine(String crashStack) throws StackEmptyException {
        return extractStackLine(crashStack, true);
    }

    /**
     * Existing newlines are removed first so only the markers define lines: "E: m!@#\tat a.B.c()"
     * becomes "E: m", an empty line, then "a.B.c()". The input must not be null.
     */
    public static String normalizeStack(String crashStack) {
        if (crashStack.contains("\n")) {
            crashStack = crashStack.replace("\n", "");
        }

        crashStack = crashStack.replace("!@#", "\n").replace("\tat ", "\n");
        return crashStack == null ? null : crashStack.trim();
    }

    /**
     * With bFirst, the fallback is the second line, the first one after the header, and a one-line
     * stack returns its only line. Without bFirst, only a matching frame is returned and null
     * otherwise.
     */
    private static String extractStackLine(String crashStack, boolean bFirst) throws StackEmptyException {
        if (TextUtils.isEmpty(crashStack)) {
            throw new StackEmptyException("crashstack is null");
        } else {
            crashStack = normalizeStack(crashStack);
            String[] linesAll = crashStack.split("\n");
            if (linesAll != null && linesAll.length != 0) {
                if (linesAll.length == 1) {
                    return bFirst ? linesAll[0] : null;
                } else {
                    String targetLine = null;
                    if (bFirst && linesAll.length >= 2) {
                        targetLine = linesAll[1];
                    }

                    // first own-package frame that is not a "Caused by" or "Suppressed" header
                    for (int lastIndex = 1; lastIndex < linesAll.length; ++lastIndex) {
                        String line = linesAll[lastIndex];
                        // Header lines for causes and suppressed exceptions are skipped even when
                        // they mention an own package, so only frame lines qualify; the loop
                        // starts at 1 so the top header is never chosen.
                        if (!line.contains("Suppressed ") && !line.contains("Caused by ")
                                && CrashUtils.containsIflytekPackage(line)) {
                            targetLine = line;
                            break;
                        }
                    }

                    if (targetLine != null) {
                        targetLine = targetLine.trim();
                    }

                    return targetLine;
                }
            } else {
                throw new StackEmptyException("crashstack is null");
            }
        }
    }

    /**
     * Unlike normalizeStack, existing newlines are kept and the scan starts at index 0, so the
     * header line itself can match. bFirst makes the first line the fallback; without it, null is
     * returned when no own-package line exists.
     */
    public static String extractJavaLine(String crashStack, boolean bFirst) throws StackException {
        if (TextUtils.isEmpty(crashStack)) {
            throw new StackException("crashstack is null");
        } else {
            // Markers of the form "\tat <number> " become line breaks together with the number, so
            // "x\tat 12 y" becomes "x\ny".
            crashStack = crashStack.replaceAll("\tat [0-9]+ ", "\n");
            crashStack = crashStack.replace("!@#", "\n").replace("\tat ", "\n");
            String[] linesAll = crashStack.split("\n");
            if (linesAll != null && linesAll.length != 0) {
                String targetLine = bFirst ? linesAll[0] : null;
                String[] lines = linesAll;
                int length = linesAll.length;

                for (int i = 0; i < length; ++i) {
                    String line = lines[i];
                    if (CrashUtils.containsIflytekPackage(line)) {
                        targetLine = line;
                        break;
                    }
                }

                if (targetLine != null) {
                    targetLine = targetLine.trim();
                }

                return targetLine;
            } else {
                throw new StackException("crashstack is null");
            }
        }
    }

    public static String extractCrashLine(String nativeStack, String javaStack) throws StackException, StackEmptyException {
        if (TextUtils.isEmpty(nativeStack) && TextUtils.isEmpty(javaStack)) {
            throw new StackException("nativestack and javastack is null");
        } else {
            String javaTargetLine = null;

            try {
                if (!TextUtils.isEmpty(javaStack)) {
                    // A one-line stack without "\tat " is split after every ")", so
                    // "a.B.c(B.java:1)d.E.f(E.java:2)" becomes two lines before the search.
                    if (!javaStack.contains("\n") && !javaStack.contains("\tat ") && javaStack.contains(")")) {
                        javaStack = javaStack.replace(")", ")\n");
                    }

                    // bFirst is false, so a Java stack without own-package lines yields null and
                    // the native stack decides; errors on the Java side are swallowed for the same
                    // fallback.
                    javaTargetLine = extractJavaLine(javaStack, false);
                }
            } catch (Exception e) {
                // falls back to the native stack below
            }

            // If the Java side found nothing and nativeStack is empty, extractNativeLine throws
            // StackEmptyException.
            return javaTargetLine != null ? javaTargetLine : extractNativeLine(nativeStack, true);
        }
    }

    /**
     * A native-library line per LibraryFilter wins. Otherwise, with preferMainLine, the first
     * non-empty line is used, and without it null is returned.
     */
    public static String extractNativeLine(String nativeStack, boolean preferMainLine) throws StackEmptyException {
        if (TextUtils.isEmpty(nativeStack)) {
            throw new StackEmptyException("nativestack is null");
        } else {
            nativeStack = nativeStack.replaceAll("\tat [0-9]+ ", "\n");
            String[] linesAll = nativeStack.split("\n");
            if (linesAll != null && linesAll.length != 0) {
                // A single line is returned whole and untrimmed, as is input made only of line
                // breaks, which splits into nothing.
                if (linesAll.length == 1) {
                    return nativeStack;
                } else {
                    // first non-empty line is used when no library frame matches
                    String targetLine = null;
                    String[] lines;
                    if (preferMainLine) {
                        lines = linesAll;
                        int length = linesAll.length;

                        for (int i = 0; i < length; ++i) {
                            String line = lines[i];
                            if (!TextUtils.isEmpty(line)) {
                                targetLine = line;
                                break;
                            }
                        }
                    }

                    lines = linesAll;
                    int count = linesAll.length;

                    for (int j = 0; j < count; ++j) {
                        String line = lines[j];
                        if (LibraryFilter.isNativeLibrary(line)) {
                            targetLine = line;
                            break;
                        }
                    }

                    if (targetLine != null) {
                        targetLine = targetLine.trim();
                    }

                    return targetLine;
                }
            } else {
                return nativeStack;
            }
        }
    }

    /**
     * With a thread list present, the main thread stack is searched with bFirst false, so it
     * answers only with an own-package line; otherwise the "main" entry of the list is searched
     * with its first line as fallback. Without a thread list, the main thread stack's first line
     * is the fallback.
     */
    public static String extractAnrLine(String mainThreadStack, List<ThreadInfo> threadsInfos) throws StackException, StackEmptyException {
        if (!TextUtils.isEmpty(mainThreadStack) || !CollectionUtils.isEmpty(threadsInfos)) {
            String targetLine = null;

            try {
                if (!TextUtils.isEmpty(mainThreadStack)) {
                    targetLine = extractJavaLine(mainThreadStack, CollectionUtils.isEmpty(threadsInfos));
                }
            } catch (Exception e) {
                if (LogUtils.isLoggable()) {
                    LogUtils.e("ContentValues", "extractAnr error", e);
                }
            }

            if (targetLine != null) {
                return targetLine;
            } else {
                Iterator iterator = threadsInfos.iterator();

                while (iterator.hasNext()) {
                    ThreadInfo info = (ThreadInfo) iterator.next();
                    if ("main".equals(info.name)) {
                        // Only the first thread named "main" is used, and a StackException from
                        // its empty stack propagates; null is returned when no thread has that
                        // name.
                        targetLine = extractJavaLine(info.stack, true);
                        break;
                    }
                }

                return targetLine;
            }
        } else {
            throw new StackEmptyException("mainThread and threadsinfos is null");
        }
    }

    public static String[] buildFeatures(CrashInfo crashMap) throws StackException, StackEmptyException {
        if (crashMap == null) {
            throw new StackException("crashmap is null");
        } else {
            String crashStack = crashMap.crashStack;
            String exname = crashMap.exname;
            String feature = null;
            // isOtherCrash is tested before isNativeCrash and the ANR type, so a crash matching
            // more than one goes to the first branch that matches; an empty stack there throws
            // StackEmptyException to the caller.
            if (CrashUtils.isOtherCrash(crashMap)) {
                feature = extractMainLine(crashStack);
            } else if (CrashUtils.isNativeCrash(crashMap)) {
                feature = extractCrashLine(crashStack, crashMap.javaStack);
                if (!TextUtils.isEmpty(exname)) {
                    exname = exname.trim();
                    // Strips a trailing address: "fault at 0x7f3a" becomes "fault". Only lowercase
                    // letters and digits after "0x" match.
                    exname = exname.replaceAll(" at 0x[0-9a-z]*$", "");
                }

            } else if (crashMap.type == CrashInfo.ANR_CRASH) {
                feature = extractAnrLine(crashMap.anrthread, crashMap.threadsInfos);
            } else {
                throw new StackException("unsupport type!");
            }

            // Nulls become empty strings, so callers always get two non-null elements, exception
            // name first and feature line second.
            return new String[]{exname == null ? "" : exname.trim(), feature != null ? feature.trim() : ""};
        }
    }
}
