/*
 * Wraps the native FlyHwrWrapper handwriting engine in static methods that share one process-wide
 * state. init loads a licence, reads six resource files from the app assets, starts the engine and
 * sets two parameters, then marks sHasInit so later calls return at once. destroy clears that flag
 * and shuts the engine down. setHandWriteRect and recognize need init first. recognize opens a
 * real-time session, feeds the point coordinates in, reads result codes into a static buffer and
 * turns them into a string.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk;

import android.content.Context;
import android.graphics.Point;

import com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk.exception.LocalRecoginzeException;
import com.iflytek.ebg.aistudy.aiability.util.LogUtil;
import com.iflytek.handwriting.FlyHwrWrapper;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class LocalRecoginzeSdk {

    private static final String TAG = "LocalRecoginzeSdk";

    private static boolean sHasInit; //是否已经初始化过

    /**
     * Output buffers filled by nativeHcrGetRecogResult; every recognize call reuses these same
     * arrays rather than allocating new ones.
     */
    private static int[] sRecognizeResultPosition = new int[2048]; //识别结果位置
    private static short[] sRecognizeResult = new short[2048]; //识别结果

    /**
     * Set by init before any asset is read, since getFromAssets opens files through it.
     */
    private static Context mContext;

    public static boolean init(Context context) {
        if (sHasInit) return true;
        mContext = context;
        int bos;
        int apiRet = FlyHwrWrapper.nativeHcrLoadLic("YOUR_HWR_LICENSE_KEY");
        // A licence failure returns false before any resource is read and leaves sHasInit false,
        // so init can be tried again.
        if (apiRet != 0) return false;

        // A failed resource load is only printed and init carries on; getFromAssets hands over
        // null for a file it could not read.
        apiRet = FlyHwrWrapper.nativeHcrResLoad("hwr", getFromAssets("ihwr.dat"));
        if (apiRet != 0){
            System.out.println("nativeHcrResLoad exception");
        }

        apiRet = FlyHwrWrapper.nativeHcrResLoad("mainfst", getFromAssets("ime.lit"));
        if (apiRet != 0) {
            System.out.println("nativeHcrResLoad exception");
        }
        apiRet = FlyHwrWrapper.nativeHcrResLoad("nccfst", getFromAssets("ime.non-common.lit"));
        if (apiRet != 0) {
            System.out.println("nativeHcrResLoad exception");
        }
        apiRet = FlyHwrWrapper.nativeHcrResLoad("pymap", getFromAssets("pinyin.map"));
        if (apiRet != 0) {
            System.out.println("nativeHcrResLoad exception");
        }
        apiRet = FlyHwrWrapper.nativeHcrResLoad("pysym", getFromAssets("pinyin.sym"));
        if (apiRet != 0) {
            System.out.println("nativeHcrResLoad exception");
        }
        apiRet = FlyHwrWrapper.nativeHcrResLoad("pys2d", getFromAssets("simple_trad.lit"));
        if (apiRet != 0) {
            System.out.println("nativeHcrResLoad exception");
        }
        // If the engine fails to start, init returns false without setting sHasInit.
        if (FlyHwrWrapper.nativeHcrInit() != 0)
            return false;
        if (FlyHwrWrapper.nativeHcrSetParam(2, 8193) != 0) {
            System.out.println("nativeHcrSetParam exception");
        }
        bos = FlyHwrWrapper.nativeHcrSetParam(5, 10);
        if (bos != 0) {
            System.out.println("nativeHcrSetParam exception");
        }
        sHasInit = true;
        // The return value reflects only the second parameter call; a failure of the first is just
        // printed.
        return bos == 0;
    }

    public static boolean destroy() {
        if (!sHasInit) {
            return false;
        }
        // The flag is cleared before the native uninit, so a later init reloads everything
        // whatever uninit returns.
        sHasInit = false;
        return FlyHwrWrapper.nativeHcrUninit() == 0;
    }

    /**
     * 设置手写板区域
     *
     * @param x 识别区域x方向坐标值
     * @param y 识别区域y方向坐标值
     * @param w 识别区域宽度
     * @param h 识别区域高度
     */
    public static boolean setHandWriteRect(int x, int y, int w, int h) {
        if (!sHasInit) {
            return false;
        }
        // Width and height become right and bottom edges, e.g. x=10, y=20, w=100, h=50 gives the
        // area (10, 20, 110, 70).
        return FlyHwrWrapper.nativeHcrSetRecogArea(x, y, x + w, y + h) == 0;
    }

    /**
     * 识别手写数据
     */
    public static String recognize(List<Point> list) {
        // These checks throw rather than return false, and a null or empty point list is rejected
        // before the engine is touched.
        if (!sHasInit) throw LocalRecoginzeException.unInitException();
        if (list == null || list.size() == 0) throw LocalRecoginzeException.recognizeParamInvalidException();
        // Splits the points into the parallel x and y arrays that the native call takes.
        int[] px = new int[list.size()];
        int[] py = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            px[i] = list.get(i).x;
            py[i] = list.get(i).y;
        }

        if (FlyHwrWrapper.nativeHcrInitRealTimeRecog() != 0) {
            throw LocalRecoginzeException.initRealTimeException();
        }
        // On a processing failure the session is closed before throwing, just as it is after a
        // successful read.
        if (FlyHwrWrapper.nativeHcrProcessPoints(px, py) != 0) {
            FlyHwrWrapper.nativeHcrExitRealTimeRecog(0);
            throw LocalRecoginzeException.processPointsException();
        }
        // Cleared before each read because the buffer is shared across calls.
        Arrays.fill(sRecognizeResult, (short) 0);
        int recognizeCount = FlyHwrWrapper.nativeHcrGetRecogResult(sRecognizeResult, sRecognizeResultPosition, px.length);

        // Stays null when the engine reports zero results, and LocalRecognizeSdkUtils then sets
        // its options to null as well.
        String content = null;
        if (recognizeCount > 0) {
            content = convertRecoginzeTempResultToString(sRecognizeResult, recognizeCount);
            LogUtil.d(TAG, "content = " + content);
        }
        FlyHwrWrapper.nativeHcrExitRealTimeRecog(0);
        return content;
    }

    private static String convertRecoginzeTempResultToString(short[] buffer, int length) {
        String tempResult = "";
        for (int i = 0; i < length; i++) {
            int code = getUnsignedByte(buffer[i]);
            if (code >= 256) {
                tempResult += FlyHwrWrapper.unescapeUnicode("\\u" + Integer.toHexString(code));
            } else if (code > 0) {
                tempResult += (char) code;
            } else {
                tempResult += " ";
            }
        }
        return tempResult;
    }

    //从assets目录中读取文件数据
    private static byte[] getFromAssets(String fileName) {
        byte[] data = null;
        try {
            InputStream in = mContext.getAssets().open(fileName);
            int length = in.available();
            data = new byte[length];
            in.read(data);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    //取byte的无符号值
    private static int getUnsignedByte(byte data) {
        return data & 0xFF;
    }

    //取short的无符号值
    private static int getUnsignedByte(short data) {
        return data & 0xFFFF;
    }

    //取int的无符号值
    private static long getUnsignedIntt(int data) {
        return data & 0xFFFFFFFFL;
    }
}
