/*
 * Posted to the main handler by JsonRequestWrapper.notifyError; when run it passes the stored code
 * and description to the wrapper's callback, read at that moment, and does nothing if it is null.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

class ErrorNotifier implements Runnable
{

    final JsonRequestWrapper wrapper;

    final String errorCode;

    final String errorDesc;

    ErrorNotifier(JsonRequestWrapper wrapper, String errorCode, String errorDesc)
    {
        super();
        this.wrapper = wrapper;
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public void run()
    {
        if (wrapper.callback != null)
        {
            wrapper.callback.onError(errorCode, errorDesc);
        }
    }
}
