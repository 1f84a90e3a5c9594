/*
 * Unchecked exception that carries a failed upload's response body and any cause; it is only
 * logged.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.imageupload;

public class QImageUploadException extends RuntimeException {

    public QImageUploadException(String message) {
        super(message);
    }

    public QImageUploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
