/*
 * Gson fills these fields by the JSON names in the annotations; there are no setters, so a
 * response only comes from parsing. RequestUtil parses the body into this class, and
 * RecognitionService wraps the result in a RecognitionResult.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;

import java.util.List;

/**
 * Handwriting recognition answer: one doc per recognized line, each with its text and the
 * engine's other candidates.
 */
public class HandWriteResponse extends BaseResponse {

    /**
     * Null when the JSON has no data member, so getData callers must check it before reading doc.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("doc")
        private List<DocBean> doc;

        public List<DocBean> getDoc() {
            return doc;
        }

        /**
         * One recognized line; content is the text the engine chose, and candidates hold its other
         * readings.
         */
        public static class DocBean {
            @SerializedName("content")
            private String content;

            @SerializedName("candidates")
            private List<CandidatesBean> candidates;

            public String getContent() {
                return content;
            }

            public List<CandidatesBean> getCandidates() {
                return candidates;
            }

            public static class CandidatesBean {
                @SerializedName("content")
                private String content;

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
