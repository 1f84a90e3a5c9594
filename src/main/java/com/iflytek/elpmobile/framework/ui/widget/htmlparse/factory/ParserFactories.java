/*
 * Static factories for the parser's default parts: a named thread factory, a weak-keyed text
 * cache, a black text style and a main-thread handler.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.factory;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.cache.SequenceCache;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.cache.WeakSequenceCache;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.TextStyle;

import java.util.concurrent.ThreadFactory;

public class ParserFactories {
    public static ThreadFactory newThreadFactory(int priority, String namePrefix) {
        return new NamedThreadFactory(priority, namePrefix);
    }

    public static SequenceCache createCache() {
        return new WeakSequenceCache();
    }

    public static TextStyle createTextStyle() {
        // 0xFF000000 is opaque black in ARGB; the size is 320, in whatever unit readers of
        // TextStyle apply.
        return new TextStyle(0xFF000000, 320);
    }

    public static Handler createHandler(){

        // Off the main thread, the handler is bound to the main looper explicitly; on the main
        // thread, the no-argument Handler takes the current looper, which is the main one.
        if (Looper.myLooper() != Looper.getMainLooper()){
            return new Handler(Looper.getMainLooper());
        }
        return new Handler();
    }
}
