/*
 * Holds seven public static string error codes; the fields are not final, so any code can reassign
 * them at runtime.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.constants;

public class ErrorCodes {
    public static String errorCode1 = "9000001";
    public static String errorCode2 = "900002";
    public static String errorCode3 = "900003";
    public static String errorCode4 = "900004";
    public static String errorCode5 = "900005";
    public static String errorCode6 = "900006";
    public static String errorCode7 = "900007";
}
