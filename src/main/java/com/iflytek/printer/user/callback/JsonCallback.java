/*
 * Base class for callbacks whose reply is JSON. parse gets T from the concrete subclass's type
 * argument and lets Gson build it. deliver and onError are left to subclasses.
 */
package com.iflytek.printer.user.callback;

import com.google.gson.Gson;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

import java.lang.reflect.ParameterizedType;

public abstract class JsonCallback<T> implements Callback<T> {

    @Override
    public T parse(String json) {
        // This stays null if anything throws, including a failed cast when the subclass's
        // superclass is not parameterized. In that case parse returns null instead of throwing.
        T data = null;

        try {
            // Target type is the type argument given by the concrete subclass
            data = new Gson().fromJson(json, ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0]);
        } catch (Exception e) {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.error("JsonCallback", "parse() | e: " + e);
            }
        }

        return data;
    }
}
