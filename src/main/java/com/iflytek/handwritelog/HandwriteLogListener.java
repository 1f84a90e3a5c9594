/*
 * Receives exceptions from the AI-ability layer and logs them through Logger2, after replacing any
 * BaseException with a subclass chosen by its request URL. toSpecificException picks the subclass
 * and copies the request id, HTTP code, trace id and response code onto it, so the logged
 * exception keeps the original's diagnostic fields.
 */
package com.iflytek.handwritelog;

import com.base.log.Logger2;
import com.iflytek.ebg.aistudy.aiability.base.exception.BaseException;
import com.iflytek.ebg.aistudy.aiability.log.ExceptionLogListener;

/**
 * 书写服务日志
 *
 */
public class HandwriteLogListener implements ExceptionLogListener {

    public HandwriteLogListener() {
    }

    @Override
    public void onOccurException(Throwable throwable) {
        // Null input is ignored; throwables that are not BaseException are logged unchanged.
        if (throwable == null) {
            return;
        }
        if (throwable instanceof BaseException) {
            BaseException specificException = toSpecificException((BaseException) throwable);
            if (specificException != null) {
                throwable = specificException;
            }
        }

        if (throwable != null) {
            Logger2.log("HandWriteLogListenerImp", "onOccurException", throwable);
        }
    }


    /**
     * 转换成具体异常
     */
    public static BaseException toSpecificException(BaseException baseException) {
        if (baseException == null) {
            return null;
        }
        BaseException specificException = null;
        String reqUrl = baseException.reqUrl;
        // Matching uses the trimmed URL, but the untrimmed reqUrl is passed on. The checks run in
        // order, so a URL containing both v2/correct/math and v2/ocr becomes a CheckException.
        // v2/token must end the URL, while the other paths may appear anywhere in it.
        if (reqUrl != null) {
            reqUrl = reqUrl.trim();
            if (reqUrl.endsWith("v2/token")) {
                // 逻辑层获取token
                specificException = new TokenException(baseException.reqUrl, baseException.getMessage());
            } else if (reqUrl.contains("v2/correct/math")) {
                // 批改
                specificException = new CheckException(baseException.reqUrl, baseException.getMessage());
            } else if (reqUrl.contains("v2/ocr")) {
                // ocr
                specificException = new OcrException(baseException.reqUrl, baseException.getMessage());
            } else if (reqUrl.contains("v2/wr")) {
                // 书写意迹
                specificException = new HandwriteException(baseException.reqUrl, baseException.getMessage());
            }
        }
        // Reached for a null URL or one that matches no path, so a non-null input always yields a
        // non-null result.
        if (specificException == null) {
            specificException = new UnknowException(baseException.reqUrl, baseException.getMessage());
        }
        specificException.reqId = baseException.reqId;
        specificException.httpCode = baseException.httpCode;
        specificException.traceId = baseException.traceId;
        specificException.respCode = baseException.respCode;
        return specificException;
    }

}
