/*
 * Maps the wrong-question list response, whose data object carries the question list and a total
 * count. Reading the list through getData also post-processes it: each question's position is
 * stamped onto its QuestionInfo. For choice questions, the index of the option that matches the
 * answer text is stamped as well.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.iflytek.biz.http.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.xxjhttp.wrongnote.topicentity.TopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 错题列表请求接口返回的class实体类
 */

public class WrongListResponse extends BaseResponse {

    @SerializedName("data")
    private Bean mBean;

    public Bean getBean() {
        return mBean;
    }

    public static class Bean {

        @SerializedName("wrongTopicThisParamBean")
        private List<TopicEntity> mData;

        @SerializedName("totalSize")
        private int mTotalSize;

        public Bean() {
        }


        /**
         * Rebuilds and returns a new list on every call, rewriting the indices on the same
         * TopicEntity objects each time.
         */
        public List<TopicEntity> getData() {
            return resetData();
        }

        public void setData(List<TopicEntity> mData) {
            this.mData = mData;
        }

        private List<TopicEntity> resetData() {
            List<TopicEntity> list = new ArrayList<>();
            // With no data the caller gets an empty list, never null.
            if (mData == null) {
                return list;
            }

            //设置选项题数据
            for (int i = 0; i < mData.size(); i++) {

                TopicEntity topicEntity = mData.get(i);
                QuestionInfo appQuestion = topicEntity.getAppQuestion();
                // Entries without a QuestionInfo pass through unchanged but still take up their
                // position i.
                if (appQuestion == null) {
                    list.add(topicEntity);
                    continue;
                }

                String name = topicEntity.getAppQuestion().getSection().getName();
                //选择题：包括单选题和多选题
                if ("选择题".equals(name)
                        || "单选题".equals(name)
                        || "多选题".equals(name)) {
                    //选择题
                    List<AccessoriesBean.OptionsBean> options = topicEntity.getAppQuestion().
                            getContentObject().getAccessories().get(0).getOptions();

                    int size = options.size();

                    for (int j = 0; j < size; j++) {

                        // Option ids are compared with the answer text after both are trimmed, and
                        // the first match wins. For answer " B" and option ids A, B, C the section
                        // index becomes 1; if nothing matches, it is left as it was.
                        if (options.get(j).getId().trim().
                                equals(topicEntity.getAppQuestion().getAnswerTxt().trim())) {
                            topicEntity.getAppQuestion().setSectionIndex(j);
                            break;
                        }

                    }

                }
                // The index is the position in the raw data list. For three entries where the
                // second has no QuestionInfo, the other two get 0 and 2.
                topicEntity.getAppQuestion().setQuestionIndex(i);

                list.add(topicEntity);
            }
            return list;

        }

        public int getTotalSize() {
            return mTotalSize;
        }

        @Override
        public String toString() {
            return "WrongListResponse{" +
                    "mData=" + mData +
                    '}';
        }
    }
}
