package com.iflytek.ebg.aistudy.aiability.check;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * Correction answer: one result per question sent.
 */
public class CheckResponse extends BaseResponse {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("result")
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            @SerializedName("topicId")
            private String topicId;

            /**
             * Score of the whole answer, from 0 to 1.
             */
            @SerializedName("wholeScore")
            private double wholeScore;

            /**
             * Score per step, keyed by the step index as decimal text.
             */
            @JsonAdapter(SubScoresDeserializer.class)
            @SerializedName("subScores")
            private Map<String, Double> subScores;

            @JsonAdapter(SubInfoDeserializer.class)
            @SerializedName("subInfo")
            private Map<String, SubInfoBean> subInfo;

            /**
             * Set when the engine could not correct the question.
             */
            @SerializedName("exceptFlag")
            private boolean exceptFlag;

            @SerializedName("review_type")
            private String review_type;

            @SerializedName("full_score_threshold_score")
            private double full_score_threshold_score;

            public String getTopicId() {
                return topicId;
            }

            public double getWholeScore() {
                return wholeScore;
            }

            public Map<String, Double> getSubScores() {
                return subScores;
            }

            public Map<String, SubInfoBean> getSubInfo() {
                return subInfo;
            }

            public boolean isExceptFlag() {
                return exceptFlag;
            }

            public String getReview_type() {
                return review_type;
            }

            public double getFull_score_threshold_score() {
                return full_score_threshold_score;
            }

            @Override
            public String toString() {
                return "ResultBean{topicId='" + topicId + "', wholeScore=" + wholeScore + ", subScores="
                        + subScores + ", exceptFlag=" + exceptFlag + ", review_type='" + review_type
                        + "', full_score_threshold_score=" + full_score_threshold_score + '}';
            }

            /**
             * What the engine made of one step: the text it corrected and its score.
             */
            public static class SubInfoBean {
                @SerializedName("content")
                private String content;
                @SerializedName("score")
                private double score;

                public String getContent() {
                    return content;
                }

                public double getScore() {
                    return score;
                }
            }
        }
    }
}
