/*
 * Static bridge to the hwr_jni native handwriting recognizer, which is loaded when the class is
 * first initialized, so the first access to any member fails if the library cannot be loaded. A
 * helper turns backslash-u escape sequences into characters.
 */
package com.iflytek.handwriting;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlyHwrWrapper {
    static { System.loadLibrary("hwr_jni");}

    public static String unescapeUnicode(String utfString){
        String uniCode = "(\\\\u(\\p{XDigit}{4}))";
        Pattern pat = Pattern.compile(uniCode);
        Matcher matcher = pat.matcher(utfString);
        while (matcher.find()) {
            char c = (char)Integer.parseInt(matcher.group(2), 16);
            utfString = utfString.replace(matcher.group(1), c + "");
        }
        return utfString;
    }
    public static native int nativeHcrInit();
    public static native int nativeHcrInit_old();
    public static native int nativeHcrUninit();
    public static native int nativeHcrLoadConfig(String scpt,String rcpt);
    public static native int nativeHcrLoadLic(String sLicPath);
    public static native int nativeHcrResLoad(String resName,byte[] resData);
    public static native int nativeHcrProcessPoints(int[] x, int[] y);
    public static native int nativeHcrGetRecogResult(short[] oResult, int[] opCandNum, Integer bExitPosJudge);
    public static native int nativeHcrSetParam(int nParamID,int nParamValue);
    public static native int nativeHcrGetParam(int nParamID);
    public static native int nativeHcrSetRecogArea(int nLeft,int nRight,int nTop,int nBottom);
    public static native int nativeHcrInitRealTimeRecog();
    public static native int nativeHcrExitRealTimeRecog(int nRecogType);
}
