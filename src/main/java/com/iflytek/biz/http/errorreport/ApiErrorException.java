package com.iflytek.biz.http.errorreport;

/**
 * 处理的异常
 */
public class ApiErrorException extends RuntimeException {

    /**
     * Constructs a new {@code ApiErrorException} that includes the current
     * stack trace.
     */
    public ApiErrorException() {
    }

    /**
     * Constructs a new {@code ApiErrorException} with the current stack trace
     * and the specified detail message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public ApiErrorException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code ApiErrorException} with the current stack trace,
     * the specified detail message and the specified cause.
     *
     * @param detailMessage
     *            the detail message for this exception.
     * @param throwable
     *            the cause of this exception.
     */
    public ApiErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new {@code ApiErrorException} with the current stack trace
     * and the specified cause.
     *
     * @param throwable
     *            the cause of this exception.
     */
    public ApiErrorException(Throwable throwable) {
        super(throwable);
    }
}
