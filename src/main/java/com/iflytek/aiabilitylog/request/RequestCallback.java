package com.iflytek.aiabilitylog.request;

/**
 * The interface Request callback.
 *
 * @param <T> the type parameter
 */
public interface RequestCallback<T> {
    /**
     * Before request.
     */
    void beforeRequest();

    /**
     * Request success.
     *
     * @param t the t
     */
    void requestSuccess(T t);

    /**
     * Request error.
     *
     * @param error        the error
     * @param errorMessage the error message
     */
    void requestError(Throwable error, String errorMessage);

    /**
     * Request completed.
     */
    void requestCompleted();
}
