/*
 * Holds the similar-question answer as a Serializable BaseResponse whose data wraps the list of
 * found question ids, with plain getters and setters.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.iflytek.biz.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the similar-question search: the ids of the questions found, best match first.
 */
public class SimilarQuestionResponse extends BaseResponse implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints "ids=null" when data is absent, so logging an answer without data does not throw.
        return "SimilarQuestionResponse{ids=" + (data == null ? null : data.ids) + "}";
    }

    public static class Data implements Serializable {
        private List<String> ids;

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }
}
