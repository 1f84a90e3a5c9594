/*
 * Wraps one native IHWSLib instance behind a process-wide singleton. The native handle lives in
 * handle[0]: createInstance fills it, and the resource, input, result, reset and destroy methods
 * pass it back, so createInstance must succeed first. Each method logs and returns the native
 * status, 0 meaning success. fetchResult stores the text in resultText, which getResultText reads
 * and a successful resetInstance clears.
 */
package com.iflytek.hws.core;

import android.content.Context;
import android.text.TextUtils;

import com.base.log.Logger2;

import java.io.InputStream;
import java.util.Arrays;

public final class HWSEngine {
    /**
     * The application context, so the singleton keeps no activity alive.
     */
    private Context context;
    private String resultText;
    /**
     * A one-element array lets the native create call write the new handle into slot 0; it stays 0
     * until createInstance succeeds.
     */
    private final long[] handle = {0L};
    /**
     * Creating this object initializes IHWSLib, which loads the native library; its methods are
     * static and are called through this reference.
     */
    private IHWSLib lib = new IHWSLib();
    private static volatile HWSEngine instance;

    private HWSEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same engine whatever context
     * they pass.
     */
    public static HWSEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (HWSEngine.class) {
                if (instance == null) {
                    instance = new HWSEngine(context);
                }
            }
        }
        return instance;
    }


    public int createInstance() {
        int ret = this.lib.iHWSCreateInst(handle, "");
        if (ret == 0) {
            Logger2.log("IHWSLibEngine", "iHWSCreateInst success");
        } else {
            Logger2.log("IHWSLibEngine", "iHWSCreateInst failed:" + ret);
        }
        return ret;
    }

    public int addResource() {
        String resPath = "cpl_svq_symbol.dat.ver20200607";
        // The asset is read with one read call into a buffer sized by available(). Any exception,
        // such as a missing asset, is logged and makes the method return -1 instead of a native
        // code.
        try (InputStream is = this.context.getAssets().open(resPath)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            Logger2.log("IHWSLibEngine", "iHWSResAdd pData:" + buffer.length);
            // The data is registered under the name "all", the same name that removeResource
            // removes.
            int ret = this.lib.iHWSResAdd(this.handle[0], "all", buffer);
            if (ret == 0) {
                Logger2.log("IHWSLibEngine", "iHWSResAdd success");
            } else {
                Logger2.log("IHWSLibEngine", "iHWSResAdd failed:" + ret);
            }
            return ret;
        } catch (Exception e) {
            Logger2.log("IHWSLibEngine", "iHWSResAdd error:" + e.getMessage());
        }
        return -1;
    }

    public int resetInstance() {
        int ret = this.lib.iHWSResetInst(this.handle[0]);
        if (ret == 0) {
            // The stored text is cleared only when the native reset succeeds.
            this.resultText = "";
            Logger2.log("IHWSLibEngine", "iHWSResetInst success");
        } else {
            Logger2.log("IHWSLibEngine", "iHWSResetInst failed:" + ret);
        }
        return ret;
    }

    private int nativeInput(int[] x, int[] y, int[] s, String word) {
        long h = this.handle[0];
        // The point count comes from x alone; y and s are passed as given, with mode 0.
        int num = x != null ? x.length : 0;
        Logger2.log("IHWSLibEngine", "iHWEInput() | " + " x =" + Arrays.toString(x) + " y = " + Arrays.toString(y) + " s = " + Arrays.toString(s));
        int ret = this.lib.iHWSInput(h, 0, x, y, s, num, word);
        if (ret == 0) {
            Logger2.log("IHWSLibEngine", "iHWSInput success");
        } else {
            Logger2.log("IHWSLibEngine", "iHWSInput failed:" + ret);
        }
        return ret;
    }

    /**
     * word must not be null, since toHex calls toCharArray on it.
     */
    public int input(Integer[] x, Integer[] y, Integer[] s, String word) {
        return this.nativeInput(toIntArray(x), toIntArray(y), toIntArray(s), toHex(word));
    }

    public int fetchResult() {
        String[] result = new String[1];
        String[] rawResult = new String[]{""};
        int ret = this.lib.iHWSGetResult(this.handle[0], 1, result, rawResult);
        if (ret == 0) {
            Logger2.log("IHWSLibEngine", "iHWSGetResult success.  result = " + Arrays.toString(result));
            // A null text here still reads as "" through getResultText.
            this.resultText = result[0];
        } else {
            Logger2.log("IHWSLibEngine", "iHWSGetResult failed:" + ret);
        }
        return ret;
    }

    public String getResultText() {
        return TextUtils.isEmpty(this.resultText) ? "" : this.resultText;
    }

    public int removeResource() {
        int ret = this.lib.iHWSResRemove(this.handle[0], "all");
        if (ret == 0) {
            Logger2.log("IHWSLibEngine", "iHWSResRemove success");
        } else {
            Logger2.log("IHWSLibEngine", "iHWSResRemove failed:" + ret);
        }
        return ret;
    }

    public int destroyInstance() {
        int ret = this.lib.iHWSDestroyInst(this.handle[0]);
        if (ret == 0) {
            Logger2.log("IHWSLibEngine", "iHWSDestroyInst success");
        } else {
            Logger2.log("IHWSLibEngine", "iHWSDestroyInst failed:" + ret);
        }
        return ret;
    }

    // Encodes each char as its hex code, upper-cased.
    private static String toHex(String arg) {
        StringBuffer builder = new StringBuffer();
        char[] gbkBytes = arg.toCharArray();

        // For "A1" the codes 0x41 and 0x31 give "4131"; a code below 0x10 gives a single digit,
        // because toHexString does not pad.
        for (int i = 0; i < gbkBytes.length; ++i) {
            builder.append(Integer.toHexString(gbkBytes[i]));
        }

        return builder.toString().toUpperCase();
    }

    /**
     * Null or empty input gives an empty array, and null elements become 0: {5, null, 7} gives {5,
     * 0, 7}.
     */
    private static int[] toIntArray(Integer[] integers) {
        if (integers != null && integers.length != 0) {
            int[] ints = new int[integers.length];

            for (int i = 0; i < integers.length; ++i) {
                if (integers[i] == null) {
                    ints[i] = 0;
                } else {
                    ints[i] = integers[i];
                }
            }

            return ints;
        } else {
            return new int[0];
        }
    }
}
