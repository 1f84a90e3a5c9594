/*
 * Offers one static factory per image operation, each creating a session on the shared engine with
 * a fixed operation name that the session sends to the native library as its "operation"
 * parameter. Every method returns null if engine initialization or session setup fails, and the
 * caller must destroy the returned session so the engine can release the library.
 */
package com.iflytek.ebg.aistudy.imageprocess.engine;

public class IHPPFactory {

    /**
     * 执行透视变换
     */
    public static IImageSession createPerspectSession(IHPPConfig config) {
        return IHPPEngine.INSTANCE.createSession(config, "perspect_matrix");
    }

    /**
     * 图像增强
     */
    public static IImageSession createEnhanceSession(IHPPConfig config) {
        return IHPPEngine.INSTANCE.createSession(config, "enhance");
    }

    /**
     * 图像二值化
     */
    public static IImageSession createBinarizeSession(IHPPConfig config) {
        return IHPPEngine.INSTANCE.createSession(config, "binarize");
    }

    /**
     * 图像降噪
     */
    public static IImageSession createDenoiseSession(IHPPConfig config) {
        return IHPPEngine.INSTANCE.createSession(config, "denoise");
    }

    /**
     * 图像模糊检测
     */
    public static IImageSession createDetectBlurSession(IHPPConfig config) {
        return IHPPEngine.INSTANCE.createSession(config, "detect_blur");
    }

    /**
     * 红蓝过滤
     */
    public static IImageSession createFilterRedBlueSession(IHPPConfig config) {
        return IHPPEngine.INSTANCE.createSession(config, "filter_color");
    }

}
