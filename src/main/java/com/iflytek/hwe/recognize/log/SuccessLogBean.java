/*
 * Success log record: the engine's result and JSON, return code and target word.
 */
package com.iflytek.hwe.recognize.log;

import com.iflytek.hwe.core.RecognizeResult;

public class SuccessLogBean extends BaseLogBean {
    public RecognizeResult result;
    public String json;
    public int retValue;
    public String targetWord;
}
