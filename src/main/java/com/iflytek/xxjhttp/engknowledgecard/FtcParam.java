/*
 * BaseParam subclass carrying cpId, publisher and lessonId with accessors, and value equality over
 * those three fields plus the inherited source.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FtcParam extends BaseParam {
    private String cpId;
    /**
     * Gson reads either "publisher" or "publish" from JSON into this field and writes it back as
     * "publisher".
     */
    @SerializedName(value = "publisher", alternate = "publish")
    private String publisher;
    private int lessonId;

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so subclasses can compare equal; source is included so the same lesson
        // with a different resource type is a distinct key, and hashCode hashes the same four
        // fields.
        if (!(o instanceof FtcParam)) return false;
        FtcParam ftcParam = (FtcParam) o;
        return lessonId == ftcParam.lessonId &&
                Objects.equals(cpId, ftcParam.cpId) &&
                Objects.equals(publisher, ftcParam.publisher)
                && source == ftcParam.source;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cpId, publisher, lessonId, source);
    }
}
