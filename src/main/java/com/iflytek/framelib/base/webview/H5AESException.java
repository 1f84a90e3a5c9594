/*
 * Unchecked exception that takes an optional message and cause; every constructor simply passes
 * them on to RuntimeException.
 */
package com.iflytek.framelib.base.webview;

public class H5AESException extends RuntimeException
{
    public H5AESException()
    {
    }

    public H5AESException(String detailMessage)
    {
        super(detailMessage);
    }

    public H5AESException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    public H5AESException(Throwable throwable)
    {
        super(throwable);
    }
}
