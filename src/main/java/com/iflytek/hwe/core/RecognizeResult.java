/*
 * Recognition result that Gson fills from the engine's JSON, with field names matching the JSON
 * keys. getRecognizeWord decodes hwr_result.unicode from hex into the recognized character, and
 * toString prints only score, state and template_num.
 */
package com.iflytek.hwe.core;

import java.io.Serializable;
import java.util.List;

public class RecognizeResult implements Serializable {
    public float score;
    public int state;
    public int template_num;
    public float[] template_scores;
    public int[] template_states;
    public int[] user_template_ids;
    public int user_num;
    public int[] user_states;
    public List<Integer> ok;
    public List<Integer> err;
    public RecognizeResult.HwrResult hwr_result;

    public RecognizeResult() {
    }

    @Override
    public String toString() {
        return "RecognizeResult{score=" + this.score + ", state=" + this.state + ", template_num=" + this.template_num + '}';
    }

    public String getRecognizeWord(){
        // Returns null when there is no hwr_result or when its unicode field is empty.
        if (null == hwr_result){
            return null;
        }
        return UnicodeHexUtils.fromHex(hwr_result.unicode);
    }

    public static class HwrResult implements Serializable {
        public String unicode;
        public float recog_score;

        public HwrResult() {
        }
    }
}
