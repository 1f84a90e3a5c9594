package com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;

import java.util.List;

/**
 * Picture recognition answer: the text per doc (line) and, for compositions, the regions with
 * their paragraph marks.
 */
public class OcrResponse extends BaseResponse {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("doc")
        private List<DocBean> doc;

        @SerializedName("region")
        public List<OcrRegion> region;

        public List<DocBean> getDoc() {
            return doc;
        }

        public static class DocBean {
            @SerializedName("content")
            private String content;

            /**
             * The words of the line one by one (English).
             */
            @SerializedName("wordContent")
            private List<String> wordContent;

            public String getContent() {
                return content;
            }

            public List<String> getWordContent() {
                return wordContent;
            }
        }
    }
}
