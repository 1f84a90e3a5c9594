/*
 * Unchecked exception for DNS failures that carries a message and its cause.
 */
package com.iflytek.biz.http.httpdns;

public class DnsException extends RuntimeException{
    public DnsException(String message, Throwable cause) {
        super(message, cause);
    }
}
