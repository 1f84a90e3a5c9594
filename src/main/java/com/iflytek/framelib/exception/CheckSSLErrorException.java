/*
 * Unchecked exception with RuntimeException's four constructors, each forwarding message and
 * cause, so throwing it needs no throws clause.
 */
package com.iflytek.framelib.exception;

public class CheckSSLErrorException extends RuntimeException {
    public CheckSSLErrorException() {
    }

    public CheckSSLErrorException(String message) {
        super(message);
    }

    public CheckSSLErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public CheckSSLErrorException(Throwable cause) {
        super(cause);
    }
}
