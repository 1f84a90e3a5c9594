package com.iflytek.handwritelog;

/**
 * ocr异常处理类
 *
 */
public class OcrException extends BaseCustomException {

    /**
     * Created by toSpecificException for request URLs containing v2/ocr.
     */
    public OcrException(String reqRrl, String msg) {
        super(reqRrl, msg);
    }
}
