package com.iflytek.xxjhttp.search;

import java.io.Serializable;

/**
 * One photo-search result: the search id, its metadata and the matched question. The question
 * comes both as the service's own detail (content, answer, analysis, knowledge) and as the search
 * engine's answer page html.
 */
public class ResultBean implements Serializable {

    private String sid;

    private MetaBean meta;

    private DataBean data;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Request metadata sent back with the result.
     */
    public static class MetaBean implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * The matched question.
     */
    public static class DataBean implements Serializable {

        private String topicId;

        private AfantiDetailResult aftResult;

        private SearchResultBean search_result;

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public AfantiDetailResult getAftResult() {
            return aftResult;
        }

        public void setAftResult(AfantiDetailResult aftResult) {
            this.aftResult = aftResult;
        }

        public SearchResultBean getSearch_result() {
            return search_result;
        }

        public void setSearch_result(SearchResultBean search_result) {
            this.search_result = search_result;
        }

        /**
         * The search engine's page for the question: its subject and the answer page html.
         */
        public static class SearchResultBean implements Serializable {
            private String subject;
            private String answer_html_content;

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getAnswer_html_content() {
                return answer_html_content;
            }

            public void setAnswer_html_content(String answer_html_content) {
                this.answer_html_content = answer_html_content;
            }
        }

        /**
         * Whether the app must fetch the full question itself after a list-only search.
         */
        public static class QuesFetchConf implements Serializable {
            public boolean needFetch;
        }
    }
}
