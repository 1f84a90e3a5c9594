/*
 * Declares an Observer type that adds no members of its own.
 */
package com.iflytek.printer.request;

import com.iflytek.printer.blc.observer.Observer;

public class DefaultRequestCallback implements Observer {
}
