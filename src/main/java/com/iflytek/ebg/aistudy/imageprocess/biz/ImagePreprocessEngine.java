/*
 * Wraps a native image preprocessing library as a process-wide singleton that owns one library
 * initialization and at most one engine instance handle. Callers first run initEngine and then
 * createEngineInstance. Each public picture method then resets that instance, may set one tuning
 * parameter, and hands the bytes to processPicture, which selects the operation, feeds in a copy
 * of the image and reads the output back. Any failure along that path returns the caller's
 * original bytes instead of throwing. destroyEngineInstance and releaseEngine undo the two setup
 * steps in reverse order, and after releaseEngine the setup can run again.
 */
package com.iflytek.ebg.aistudy.imageprocess.biz;

import android.os.SystemClock;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.hwr.core.IHPPLib;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public final class ImagePreprocessEngine {
    private static final String TAG = "ImagePreprocessEngine";

    /**
     * 图像预处理引擎单例实例
     */
    private static final ImagePreprocessEngine IMAGE_PREPROCESS_ENGINE = new ImagePreprocessEngine();

    private ImagePreprocessEngine() {
    }

    /**
     * Always returns the same eagerly created object, so every caller shares the init flag and the
     * instance handle.
     */
    public static ImagePreprocessEngine getInstance() {
        return IMAGE_PREPROCESS_ENGINE;
    }

    /**
     * 引擎句柄实例
     */
    private long mENGINE_INSTANCE_HANDLER = -1;

    /**
     * 引擎是否已经初始化的标志
     */
    private boolean mIsEngineInitialized;

    /**
     * <p>
     * 完成图像预处理引擎初始化，本初始化方法只需要调用一次
     * </p>
     *
     * @param paramPath 图像预处理引擎配置文件路径
     * @return 初始化操作是否成功
     */
    public boolean initEngine(String paramPath) {
        // The finally block logs the elapsed time, so the cost is logged on the early return as
        // well as on the normal path.
        long beginT = SystemClock.elapsedRealtime();
        try {
            // A second call returns true without touching the native library, so loading a
            // different config path needs releaseEngine first.
            if (mIsEngineInitialized) {
                Logger2.info(TAG, "just need to initialize the engine once");
                return true;
            }

            // Zero from the native call means success. Any other code is logged and leaves the
            // engine marked uninitialized, so createEngineInstance and every picture method refuse
            // to run.
            int result = IHPPLib.iHPPInitialize(paramPath, "");
            if (result != 0) {
                Logger2.warn(TAG, "init ihpp error, code = " + result);
            }

            this.mIsEngineInitialized = (result == 0);
            return this.mIsEngineInitialized;
        } finally {
            Logger2.info(TAG, "initEngine cost " + (SystemClock.elapsedRealtime() - beginT) + "ms");
        }
    }

    /**
     * <p>
     * 创建图像预处理引擎实例，需要等待initEngine成功之后调用
     * </p>
     *
     * @return 创建实例是否成功
     */
    public boolean createEngineInstance() {

        // Requires a successful initEngine. A handle of -1 marks that no instance exists yet, and
        // only one instance is kept at a time.
        if (!mIsEngineInitialized) {
            Logger2.warn(TAG, "please invoke #initEngine to initialize engine first");
            return false;
        }

        if (mENGINE_INSTANCE_HANDLER != -1) {
            Logger2.warn(TAG, "engine instance has been created already, call #restEngineInstance to reset the current one");
            return false;
        }

        // The single-element array is an out-parameter that the native call fills with the new
        // handle.
        long[] instance = {0};
        int result = IHPPLib.iHPPCreateInst(instance, "");

        if (result != 0) {
            Logger2.warn(TAG, "create ihpp instance error, code = " + result);
        } else {
            mENGINE_INSTANCE_HANDLER = instance[0];
        }

        // The handle is written only on success, so a failed create leaves it at -1 and this
        // returns false.
        return mENGINE_INSTANCE_HANDLER != -1;
    }

    /**
     * 重置图像预处理引擎实例
     */
    public void resetEngineInstance() {
        // Does nothing before init or before an instance exists. A failed reset is only logged,
        // and the caller's operation still goes ahead.
        if (!mIsEngineInitialized || mENGINE_INSTANCE_HANDLER == -1) {
            return;
        }

        int result = IHPPLib.iHPPResetInst(mENGINE_INSTANCE_HANDLER);
        if (result != 0) {
            Logger2.warn(TAG, "reset engine instance error, code = " + result);
        }
    }

    /**
     * 销毁图像预处理引擎实例
     */
    public void destroyEngineInstance() {
        if (!mIsEngineInitialized || mENGINE_INSTANCE_HANDLER == -1) {
            return;
        }

        // The handle is cleared before the result is checked, so even a failed destroy leaves the
        // wrapper ready for a new createEngineInstance.
        int result = IHPPLib.iHPPDestroyInst(mENGINE_INSTANCE_HANDLER);
        mENGINE_INSTANCE_HANDLER = -1;

        if (result != 0) {
            Logger2.warn(TAG, "destroy engine instance error, code = " + result);
        }
    }

    /**
     * 销毁图像预处理引擎
     */
    public void releaseEngine() {
        if (!mIsEngineInitialized) {
            return;
        }

        // The instance is destroyed before the library is uninitialized. The flag is cleared
        // before the native call, so a failed uninitialize still leaves the wrapper uninitialized
        // and initEngine can run again.
        destroyEngineInstance();

        this.mIsEngineInitialized = false;

        int result = IHPPLib.iHPPUninitialize();
        if (result != 0) {
            Logger2.warn(TAG, "release engine error, code = " + result);
        }
    }

    /**
     * 调用图像增强预处理操作
     *
     * @param imageByte 原始图像数据
     * @param thresh    自定义阈值配置参数
     * @return 预处理之后的图像数据
     */
    public byte[] enhancePicture(byte[] imageByte, int thresh) {
        // Every public operation keeps this order: reset, then its own parameter, then processing.
        // A threshold outside 0 to 100 is skipped and the operation still runs.
        resetEngineInstance();

        setInstanceThreshold(thresh);

        return processPicture(imageByte, "enhance");
    }

    /**
     * 调用图像增强预处理操作，这里对应的阈值采用默认值
     *
     * @param imageByte 原始图像数据
     * @return 预处理之后的图像数据
     */
    public byte[] enhancePictureDefault(byte[] imageByte) {
        // Sets no threshold, so the operation runs with whatever threshold the reset instance
        // holds.
        resetEngineInstance();

        return processPicture(imageByte, "enhance");
    }

    /**
     * 调用二值化预处理操作
     *
     * @param imageByte 原始图像数据
     * @param windSize  自定义窗口大小值
     * @return 预处理之后的图像数据
     */
    public byte[] binarizePicture(byte[] imageByte, int windSize) {
        resetEngineInstance();

        // Window sizes outside 1 to 100 are skipped rather than rejected, and binarization still
        // runs.
        setInstanceWindowSize(windSize);

        return processPicture(imageByte, "binarize");
    }

    /**
     * 调用二值化预处理操作，这里对应的窗口值采用默认值
     *
     * @param imageByte 原始图像数据
     * @return 预处理之后的图像数据
     */
    public byte[] binarizePictureDefault(byte[] imageByte) {
        resetEngineInstance();

        return processPicture(imageByte, "binarize");
    }

    /**
     * 调用透视变换预处理操作
     *
     * @param imageByte    原始图像数据
     * @param perspectiveM 自定义透视变换矩阵参数
     * @return 预处理之后的图像数据
     */
    public byte[] perspectPicture(byte[] imageByte, String perspectiveM) {
        resetEngineInstance();
        // Null falls back to a built-in default matrix string. An empty string is not replaced, so
        // setInstancePerspectiveMatrix skips it and the transform runs without a new matrix being
        // set.
        if (perspectiveM == null) {
            perspectiveM = "0.9535737310196487, -0.3766609183253225, 103.2235611179802," + "-0.0006294867687025333, 0.6474271416107116, -197.7759299116217," + "8.771132942771444e-006, -0.0002405671695107247, 1";
        }
        setInstancePerspectiveMatrix(perspectiveM);

        return processPicture(imageByte, "perspect_matrix");
    }

    /**
     * 调用去噪预处理操作
     *
     * @param imageByte 原始图像数据
     * @param windSize  自定义窗口大小值
     * @return 预处理之后的图像数据
     */
    public byte[] denoisePicture(byte[] imageByte, int windSize) {
        resetEngineInstance();

        // Uses the same window-size setter, with the same 1 to 100 range, as binarizePicture.
        setInstanceWindowSize(windSize);

        return processPicture(imageByte, "denoise");
    }

    /**
     * 调用去噪预处理操作，这里对应的窗口值采用默认值
     *
     * @param imageByte 原始图像数据
     * @return 预处理之后的图像数据
     */
    public byte[] denoisePictureDefault(byte[] imageByte) {
        resetEngineInstance();

        return processPicture(imageByte, "denoise");
    }

    /**
     * 红色/蓝色过滤预处理操作
     *
     * @param imageByte 原始图像数据
     * @param thresh    阈值
     * @return 预处理之后的图像数据
     */
    public byte[] filterRedBluePicture(byte[] imageByte, int thresh) {
        resetEngineInstance();

        // Uses the same percentage threshold as enhancePicture, which is converted to a fraction
        // before it reaches the engine.
        setInstanceThreshold(thresh);

        return processPicture(imageByte, "filter_color");
    }

    /**
     * 红色/蓝色过滤预处理操作
     *
     * @param imageByte 原始图像数据
     * @return 预处理之后的图像数据
     */
    public byte[] filterRedBluePictureDefault(byte[] imageByte) {
        resetEngineInstance();

        return processPicture(imageByte, "filter_color");
    }

    /**
     * 模糊度检测
     *
     * @param imageByte 原始图像数据
     * @return 预处理之后的图像数据
     */
    public byte[] detectBlurPicture(byte[] imageByte) {
        resetEngineInstance();

        // Takes the same path as the other operations, so it returns whatever bytes the engine
        // outputs for this operation, or the input on failure.
        return processPicture(imageByte, "detect_blur");
    }

    /**
     * 预处理操作
     *
     * @param paramData    原始图像数据
     * @param operationCod 操作类型代码
     * @return 预处理之后的图像数据
     */
    private byte[] processPicture(byte[] paramData, String operationCod) {
        // Every early exit below returns the caller's own array rather than null or an exception.
        if (!checkValid()) {
            return paramData;
        }

        if (CollectionUtils.isEmpty(paramData)) {
            return paramData;
        }

        // The operation name is set after the caller's parameter. The public methods differ only
        // in which parameter they set and which operation string they pass.
        setInstanceOperation(operationCod);

        // The native input gets its own copy, so nothing written into that buffer reaches
        // paramData, which may still be returned on a later failure.
        byte[] copy = Arrays.copyOf(paramData, paramData.length);
        int result = IHPPLib.iHPPInput(mENGINE_INSTANCE_HANDLER, 0, 0, copy, 0, 0, "binarize");
        if (result != 0) {
            Logger2.warn(TAG, operationCod + " picture file error, code = " + result);
            return paramData;
        }

        // A one-slot out-array that the native call fills with the output image. A null slot after
        // a zero result code is also treated as failure.
        byte[][] resultByte = new byte[1][];
        int ihppResult = IHPPLib.iHPPGetResult(mENGINE_INSTANCE_HANDLER, 0, resultByte, new String[]{""});
        if (ihppResult != 0) {
            Logger2.warn(TAG, operationCod + " read picture result error, code = " + ihppResult);
            return paramData;
        }

        if (resultByte[0] == null) {
            Logger2.warn(TAG, operationCod + " read picture result is null");
            return paramData;
        }

        return resultByte[0];
    }

    /**
     * 设置当前预处理操作类型
     *
     * @param operation 预处理操作类型
     */
    private boolean setInstanceOperation(String operation) {
        return setInstanceParam("operation", operation);
    }

    /**
     * 设置当前预处理操作方式
     *
     * @param method 预处理操作方式
     */
    private boolean setInstanceMethod(int method) {
        return setInstanceParam("method", String.valueOf(method));
    }

    /**
     * 设置当前预处理阈值
     *
     * @param threshold 预处理操作阈值
     */
    private boolean setInstanceThreshold(int threshold) {
        // Values outside 0 to 100 set nothing and still report true. Valid values are sent as a
        // fraction: for example, 50 becomes 50 * 1f / 100 = 0.5 and is passed as the string 0.5.
        if (threshold < 0 || threshold > 100) {
            return true;
        }

        return setInstanceParam("threshold", String.valueOf(threshold * 1f / 100));
    }

    /**
     * 设置当前预处理窗口大小
     *
     * @param windowSize 滑动窗口大小
     */
    private boolean setInstanceWindowSize(int windowSize) {
        // Accepts 1 to 100. Anything else, including 0 and negatives, sets nothing and reports
        // true.
        if (windowSize < 1 || windowSize > 100) {
            return true;
        }

        return setInstanceParam("window_size", String.valueOf(windowSize));
    }

    /**
     * 设置当前预处理透视变化矩阵
     *
     * @param perspectiveMatrix 透视变换矩阵
     */
    private boolean setInstancePerspectiveMatrix(String perspectiveMatrix) {
        // Null or empty sets nothing and returns false. Any other string is passed to the engine
        // as is, without checking its format.
        if (TextUtils.isEmpty(perspectiveMatrix)) {
            return false;
        }
        return setInstanceParam("persp_mat", perspectiveMatrix);
    }

    /**
     * 设置高斯核大小
     *
     * @param kernelSize 高斯核大小
     */
    private boolean setKernelSize(int kernelSize) {
        return setInstanceParam("kernel_size", String.valueOf(kernelSize));
    }

    /**
     * 设置当前预处理实例参数
     *
     * @param key   配置项键
     * @param value 配置项值
     * @return 操作是否成功
     */
    private boolean setInstanceParam(String key, String value) {
        // Every setter goes through here. A non-zero native code is logged with the key and
        // returned as false, and a rejected parameter does not stop the operation that follows.
        int result = IHPPLib.iHPPSetParam(mENGINE_INSTANCE_HANDLER, key, value);

        if (result != 0) {
            Logger2.warn(TAG, String.format(Locale.CHINESE, "set instance param[%s] error, code = %s", key, result));
        }

        return result == 0;
    }

    /**
     * 判断图像预处理引擎状态：是否初始化，实例是否创建
     *
     * @return 是否初始化可用
     */
    private boolean checkValid() {
        // Each check logs which setup call is still needed, in setup order: init before instance.
        if (!mIsEngineInitialized) {
            Logger2.warn(TAG, "please invoke #initEngine to initialize engine first");
            return false;
        }

        if (mENGINE_INSTANCE_HANDLER == -1) {
            Logger2.warn(TAG, "please create engine instance first by invoking #createEngineInstance");
            return false;
        }

        return true;
    }

    /**
     * 判断图片文件是否存在
     *
     * @return 图片文件是否可用
     */
    private boolean checkPictureValid(File picFile) {
        if (picFile == null || !picFile.exists()) {
            Logger2.info(TAG, "picture file is empty or not exists");
            return false;
        }

        return true;
    }
}
