/*
 * English variant of the card response: each list entry also carries an anchor id and name, and
 * each card an integer cardType.
 */
package com.iflytek.xxjhttp.knowledgecard;

import com.iflytek.biz.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GetWeiKeInfoResponseEnglish extends BaseResponse implements Serializable {

    public List<WeiKeInfoEnglish> data;

    @Override
    public String toString() {
        return "GetWeiKeInfoResponseEnglish{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner classes, so each instance holds a reference to an enclosing response
     * object.
     */
    public class WeiKeInfoEnglish implements Serializable {
        public String anchorId;
        public String anchorName;

        public List<KnowledgeCardExtEnglish> cards;

        @Override
        public String toString() {
            return "WeiKeInfoEnglish{" +
                    "anchorId='" + anchorId + '\'' +
                    ", anchorName='" + anchorName + '\'' +
                    ", cards=" + cards +
                    '}';
        }
    }

    public class KnowledgeCardExtEnglish implements Serializable {
        public int watchCount;
        public String knowledgeId;
        public String name;
        public String content;
        /**
         * Plain int, so it reads 0 until set.
         */
        public int cardType;

        @Override
        public String toString() {
            return "KnowledgeCardExtEnglish{" +
                    "watchCount=" + watchCount +
                    ", knowledgeId='" + knowledgeId + '\'' +
                    ", name='" + name + '\'' +
                    ", content='" + content + '\'' +
                    ", cardType=" + cardType +
                    '}';
        }
    }

}
