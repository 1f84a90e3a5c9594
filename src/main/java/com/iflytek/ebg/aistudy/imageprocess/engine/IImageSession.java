/*
 * Defines a native image session: set parameters, process image bytes, then destroy.
 */
package com.iflytek.ebg.aistudy.imageprocess.engine;

public interface IImageSession {
    long NULL_PTR = 0;

    boolean setParam(String param, String value);

    byte[] process(byte[] data);

    void destroy();
}
