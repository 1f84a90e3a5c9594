/*
 * A question key made of subject code and topic id, plus a saved record id and an added flag.
 * equals and hashCode use only the two key fields, so two beans for the same question match even
 * when searchRecordId or isAdded differ.
 */
package com.iflytek.xxjhttp.search;

import java.io.Serializable;
import java.util.Objects;

public class SearchQuesBean implements Serializable {

    public String subjectCode;

    public String topicId;

    /**
     * 当用于保存时，表示保存返回的id
     */
    public long searchRecordId;

    /**
     * 是否已经检查过，并加入了错题本
     */
    public boolean isAdded;

    public SearchQuesBean() {
    }

    public SearchQuesBean(String subjectCode, String topicId) {
        this.subjectCode = subjectCode;
        this.topicId = topicId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // A bean missing either key field equals only itself, so it never matches a separate
        // instance, even one holding the same nulls.
        if (subjectCode == null || topicId == null)
            return false;
        SearchQuesBean bean = (SearchQuesBean) o;
        return subjectCode.equals(bean.subjectCode) &&
                topicId.equals(bean.topicId);

    }

    @Override
    public int hashCode() {
        return Objects.hash(subjectCode, topicId);
    }

    @Override
    public String toString() {
        return "SearchQuesBean{" +
                "subjectCode='" + subjectCode +
                ", topicId='" + topicId +
                '}';
    }
}
