/*
 * Holds the single ThreadHandlers instance, created when this class is first initialized.
 */
package com.iflytek.easytrans.core.thread;

class HandlerHolder {
    static ThreadHandlers instance;

    static {
        instance = new ThreadHandlers();
    }
}
