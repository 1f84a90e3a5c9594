/*
 * Response holding a list of WeiKeInfo entries, each with knowledge cards that carry an id, name,
 * content and watch count.
 */
package com.iflytek.xxjhttp.knowledgecard;

import com.iflytek.biz.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GetWeiKeInfoResponse extends BaseResponse implements Serializable {

    public List<WeiKeInfo> data;

    @Override
    public String toString() {
        return "GetWeiKeInfoResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner classes, so each instance holds a reference to an enclosing response
     * object.
     */
    public class WeiKeInfo implements Serializable {

        public List<KnowledgeCardExt> cards;

        @Override
        public String toString() {
            return "WeiKeInfo{" +
                    "cards=" + cards +
                    '}';
        }
    }

    public class KnowledgeCardExt implements Serializable {
        /**
         * Plain int, so it reads 0 until set.
         */
        public int watchCount;
        public String knowledgeId;
        public String name;
        public String content;

        @Override
        public String toString() {
            return "KnowledgeCardExt{" +
                    "watchCount=" + watchCount +
                    ", knowledgeId='" + knowledgeId + '\'' +
                    ", name='" + name + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

}
