/*
 * Holds one recognition result as JSON-mapped fields, where each @SerializedName key is the name
 * Gson uses. RecognizeManager.logSuccess serializes the whole object, trace points included, for
 * log listeners. RecognizeTask reads the candidate list and fills tracePoints from its request.
 */
package com.iflytek.hwr.recognize;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChinesePhoneticRecognizeResult implements Serializable {
    @SerializedName("recog_result")
    public List<PhoneticResult> recognizeResultList;
    @SerializedName("top_n")
    public String topNumber;
    @SerializedName("state")
    public String state;
    @SerializedName("trace_point")
    public List<TracePoint> tracePoints;
    @SerializedName("engine_version")
    public String engineVersion;
    @SerializedName("json_version")
    public String jsonVersion;

    public ChinesePhoneticRecognizeResult() {}

    public String toString() {
        return "engine_version:" + this.engineVersion + "\njson_version:" + this.jsonVersion + "\n" + "recog_result:" + this.recognizeResultList + "\n" + "state:" + this.state + "\n" + "top_n:" + this.topNumber + "\n";

    }


    /**
     * One input point, built by RecognizeTask.fillTracePoints from the entries at the same index
     * in the request's three arrays.
     */
    public static class TracePoint {
        int x;
        int y;
        int s;

        public TracePoint() {
        }

    }
}
