/*
 * Unchecked exception whose four constructors pass message and cause unchanged to
 * RuntimeException.
 */
package com.iflytek.framelib.exception;

public class CameraException extends RuntimeException {
    public CameraException() {
    }

    public CameraException(String message) {
        super(message);
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }

    public CameraException(Throwable cause) {
        super(cause);
    }
}
