/*
 * Marker interface with no methods; ApiManager stores an instance through setObserver.
 */
package com.iflytek.printer.blc.observer;

public interface Observer {
}
