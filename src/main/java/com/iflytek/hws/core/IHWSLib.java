/*
 * Declares the native entry points of the ihwsn library as static methods that return int status
 * codes. Outputs come back through array arguments, such as the handle from iHWSCreateInst and the
 * strings from iHWSGetResult.
 */
package com.iflytek.hws.core;

public class IHWSLib {
    public IHWSLib() {
    }

    public static native int iHWSCreateInst(long[] handle, String config);

    public static native int iHWSDestroyInst(long handle);

    public static native int iHWSGetResult(long handle, int count, String[] results, String[] extras);

    public static native int iHWSGetVersion(String[] version);

    public static native int iHWSInitialize(String config, String options);

    public static native int iHWSInput(long handle, int mode, int[] x, int[] y, int[] s, int count, String word);

    public static native int iHWSResAdd(long handle, String name, byte[] data);

    public static native int iHWSResRemove(long handle, String name);

    public static native int iHWSResetInst(long handle);

    public static native int iHWSSetParam(long handle, String key, String value);

    public static native int iHWSUninitialize();

    static {
        // Runs once when the class is initialized; if the library cannot be found, loadLibrary
        // throws UnsatisfiedLinkError here.
        System.loadLibrary("ihwsn");
    }
}
