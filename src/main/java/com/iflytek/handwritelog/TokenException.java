package com.iflytek.handwritelog;

/**
 * token异常处理类
 *
 */
public class TokenException extends BaseCustomException {

    /**
     * Created for request URLs whose trimmed form ends with v2/token.
     */
    public TokenException(String reqRrl, String msg) {
        super(reqRrl, msg);
    }
}
