/*
 * JNI binding to the ihwen native handwriting engine, which is loaded when the class is
 * initialized. The constructor is package-private, so instances are created within this package,
 * as IHWELibEngine does. Apart from initialization, uninitialization and version lookup, the
 * methods take an instance handle, and arrays such as handles and result receive outputs.
 */
package com.iflytek.hwe.core;

final public class IHWELib {
    static {
        System.loadLibrary("ihwen");
    }

    IHWELib() {
    }

    public native int iHWEInitialize(String configs, String resDir);

    public native int iHWEUninitialize();

    public native int iHWECreateInst(long[] handles, String params);

    public native int iHWEDestroyInst(long inst);

    public native int iHWESetParam(long inst, String name, String value);

    public native int iHWEResAdd(long inst, String name, byte[] value);

    public native int iHWEResRemove(long inst, String name);

    public native int iHWEInput(long inst, int type, int[] o, int[] x, int[] y, int size, String params);

    public native int iHWEGetResult(long inst, int type, String[] result, String[] params);

    public native int iHWEGetVersion(String[] result);

    public native int iHWEResetInst(long inst);
}
