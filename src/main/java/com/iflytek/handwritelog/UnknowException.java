package com.iflytek.handwritelog;

/**
 * 未知异常处理类
 *
 */
public class UnknowException extends BaseCustomException {

    /**
     * Fallback type when the request URL is null or matches no known path.
     */
    public UnknowException(String reqRrl, String msg) {
        super(reqRrl, msg);
    }
}
