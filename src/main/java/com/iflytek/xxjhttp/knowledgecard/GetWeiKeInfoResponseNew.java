/*
 * Variant of the card response whose data is a single WeiKeInfo object rather than a list.
 */
package com.iflytek.xxjhttp.knowledgecard;

import com.iflytek.biz.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GetWeiKeInfoResponseNew extends BaseResponse implements Serializable {

    /**
     * One object, not a list; null until set.
     */
    public WeiKeInfo data;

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
