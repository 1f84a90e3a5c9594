/*
 * One recognition candidate, with its index, score and text kept as strings under JSON keys.
 * SuccessNotifyTask passes the first entry of the result list to RecognizeCallback.onSuccess.
 */
package com.iflytek.hwr.recognize;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneticResult implements Serializable {
    @SerializedName("top_index")
    public String topIndex;
    @SerializedName("score")
    public String score;
    @SerializedName("value")
    public String value;

    public PhoneticResult() {
    }

    public String toString() {
        return "score:" + this.score + "\n" + "top_index:" + this.topIndex + "\n" + "value:" + this.value + "\n";
    }


}
