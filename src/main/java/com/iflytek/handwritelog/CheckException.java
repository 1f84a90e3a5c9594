/*
 * Exception that HandwriteLogListener.toSpecificException creates for request URLs containing
 * v2/correct/math.
 */
package com.iflytek.handwritelog;

/**
 * 批改异常处理类
 *
 */
public class CheckException extends BaseCustomException {

    public CheckException(String reqRrl, String msg) {
        super(reqRrl, msg);
    }
}
