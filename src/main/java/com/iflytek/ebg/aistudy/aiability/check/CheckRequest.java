package com.iflytek.ebg.aistudy.aiability.check;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.base.BaseRequest;

import java.util.List;

/**
 * Correction request: the engine type and the questions with the user's answer steps.
 */
public class CheckRequest extends BaseRequest {

    @SerializedName("topicType")
    private String topicType;

    @SerializedName("userId")
    private String userId;

    @SerializedName("topicList")
    private List<TopicListBean> topicList;

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public static class TopicListBean {
        @SerializedName("topicId")
        private String topicId;

        /**
         * The answer, one entry per step or blank.
         */
        @SerializedName("userStep")
        private List<String> userStep;

        @SerializedName("ext")
        private ExtBean ext;

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public List<String> getUserStep() {
            return userStep;
        }

        public void setUserStep(List<String> userStep) {
            this.userStep = userStep;
        }

        public ExtBean getExt() {
            return ext;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }
    }

    public static class ExtBean {
        @SerializedName("stepLog")
        public List<UserStepLog> stepLog;
    }

    /**
     * How a step's text came about: the recognized text, what the user changed it to, and the
     * trace id of the recognition.
     */
    public static class UserStepLog {
        @SerializedName("content")
        public String content;
        @SerializedName("defaultContent")
        public String defaultContent;
        @SerializedName("traceId")
        public String traceId;
    }
}
