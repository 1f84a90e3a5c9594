/*
 * Events reported by a connection: connected, attempt failed, or link lost.
 */
package com.landarix.printkit.spp;

public interface ConnectionCallback {

    void onConnected();

    void onConnectionFailed();

    void onConnectionLost();

}
