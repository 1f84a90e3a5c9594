/*
 * Maps the wrong-question source response, a data array of items that each give a source code,
 * name, package name and the subject codes it serves. Each item also carries a sourceType, which
 * WrongTopicSourceManager filters on.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.iflytek.biz.http.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WrongTopicSourceResponse extends BaseResponse {
    @SerializedName("data")
    private List<WrongTopicSourceItem> wrongSourceList;

    public List<WrongTopicSourceItem> getWrongSourceList() {
        return wrongSourceList;
    }

    public static class WrongTopicSourceItem implements Serializable {

        @Expose(serialize = false, deserialize = false)
        public static final int SOURCE_TYPE_UNDEFINED = -1;

        @Expose(serialize = false, deserialize = false)
        public static final int SOURCE_TYPE_ONLINE_SOURCE = 1;

        @Expose(serialize = false, deserialize = false)
        public static final int SOURCE_TYPE_OFFLINE_SOURCE = 0;

        @SerializedName("sourceCode")
        public int sourceCode;

        @SerializedName("sourceName")
        public String sourceName;

        @SerializedName("pkgName")
        public String pkgName;

        @SerializedName("subjectCodeList")
        public List<String> subjectCodeList;

        //自定义字段，标记来源类型
        public int sourceType;

        /**
         * Sets only code and name; the package name and subject list stay null, and sourceType
         * stays 0, the offline type.
         */
        public WrongTopicSourceItem(int sourceCode, String sourceName) {
            this.sourceCode = sourceCode;
            this.sourceName = sourceName;
        }

        @Override
        public String toString() {
            return "WrongTopicSourceItem:{" +
                    " sourceCode:" + sourceCode +
                    ",  sourceName='" + sourceName +
                    ",  pkgName='" + pkgName +
                    ",  subjectCodeList:" + subjectCodeList +
                    ",  sourceType:" + sourceType +
                    '}';
        }
    }
}
