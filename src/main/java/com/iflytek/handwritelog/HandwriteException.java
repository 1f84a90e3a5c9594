/*
 * Exception that HandwriteLogListener.toSpecificException creates for request URLs containing
 * v2/wr.
 */
package com.iflytek.handwritelog;

/**
 * 书写意迹异常处理类
 *
 */
public class HandwriteException extends BaseCustomException {

    public HandwriteException(String reqRrl, String msg) {
        super(reqRrl, msg);
    }
}
