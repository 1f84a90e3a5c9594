/*
 * Filled by IHWRLibEngine.getResult; engineRetCode is always set, while result may be null.
 */
package com.iflytek.hwr.core;

import com.iflytek.hwr.recognize.ChinesePhoneticRecognizeResult;

import java.io.Serializable;

public class ChinesePhoneticOutputParams implements Serializable {
    public int engineRetCode;
    public ChinesePhoneticRecognizeResult result;
}
