/*
 * Describes one error-question source by name, subtitle, code and type, exposed through
 * ErrorQuestionSource. Its getDescription returns the name and its getName returns the subtitle.
 * Equality and hashing use all four values.
 */
package com.iflytek.printer.errortopic.errorquestions.cache.model;

import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;

import java.util.Objects;

public class TopicSourceItem implements ErrorQuestionSource {

    private String name;

    private String subtitle;

    private int code;

    private int type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getDescription() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getName() {
        return subtitle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TopicSourceItem)) {
            return false;
        } else {
            TopicSourceItem that = (TopicSourceItem) obj;
            // Objects.equals autoboxes the int code and type, so equal numbers compare as equal.
            return Objects.equals(this.getDescription(), that.getDescription())
                    && Objects.equals(this.getSubtitle(), that.getSubtitle())
                    && Objects.equals(this.getCode(), that.getCode())
                    && Objects.equals(this.getType(), that.getType());
        }
    }

    public int hashCode() {
        // Uses the same four values as equals, so equal items hash alike. Changing any of them
        // while the item sits in a hash-based collection leaves it in the wrong bucket.
        return Objects.hash(this.getDescription(), this.getSubtitle(), this.getCode(), this.getType());
    }

}
