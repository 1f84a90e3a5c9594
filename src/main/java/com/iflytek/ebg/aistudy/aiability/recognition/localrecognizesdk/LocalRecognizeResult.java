/*
 * Holds one local recognition: the raw string and its space-separated candidate tokens.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk;

import java.io.Serializable;
import java.util.List;

/**
 * 本地识别结果
 */
public class LocalRecognizeResult implements Serializable{
    public List<String> optionResults; //识别结果
    public String result; //识别出的字符串
}
