package com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk.exception;

/**
 * Failure of the local handwriting engine, with the step that failed as its message.
 */
public class LocalRecoginzeException extends RuntimeException {

    public LocalRecoginzeException(String message) {
        super(message);
    }

    public static LocalRecoginzeException initException() {
        return new LocalRecoginzeException("本地识别引擎初始化失败");
    }

    public static LocalRecoginzeException unInitException() {
        return new LocalRecoginzeException("本地识别引擎未初始化");
    }

    public static LocalRecoginzeException recognizeParamInvalidException() {
        return new LocalRecoginzeException("识别参数无效");
    }

    public static LocalRecoginzeException initRealTimeException() {
        return new LocalRecoginzeException("开启实时识别失败");
    }

    public static LocalRecoginzeException processPointsException() {
        return new LocalRecoginzeException("识别轨迹点失败");
    }
}
