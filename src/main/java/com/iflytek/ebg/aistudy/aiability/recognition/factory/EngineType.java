/*
 * Holds engine-type constants; only UNKNOWN, with value 0, is defined.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.factory;

public interface EngineType {
    int UNKNOWN = 0; //未知类型

}
