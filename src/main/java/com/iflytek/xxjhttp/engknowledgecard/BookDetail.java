/*
 * Serializable book description with nested publisher, grade and volume types, mainly used to
 * build a display name. getFullName prefers the unified publisher, grade and volume names and
 * falls back to bookName, while Volume turns its code into a suffix through UnifyCatalogHelper.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class BookDetail implements Serializable {
    public String bookName;
    public String bookId;
    public String coverImg;
    public int studyNumber;
    public int useNumber;
    public int wordNumber;

    public PublisherInfo publisherInfo;
    public GradeInfo gradeInfo;
    public Volume volumeInfo;

    public UnifyPublisher unifyPublisher;

    public String getFullName(){
        // All three parts must be present, or the plain bookName is used; e.g. name "P", version
        // "v2", grade "G3" and volume "V" give "Pv2\nG3V", and a null or empty version adds
        // nothing.
        if(unifyPublisher != null && gradeInfo != null && volumeInfo != null){
            return unifyPublisher.name + (TextUtils.isEmpty(unifyPublisher.version) ? "" : unifyPublisher.version) +
                    "\n" + gradeInfo.name + volumeInfo.name;
        }

        return bookName;
    }

    public static class PublisherInfo implements Serializable {
        public String code;
        public String name;
    }

    public static class GradeInfo implements Serializable {
        public String code;
        public String name;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Requires the exact same class, so a subclass instance never equals a GradeInfo;
            // hashCode uses the same two fields to stay consistent with this.
            if (o == null || getClass() != o.getClass()) return false;
            GradeInfo gradeInfo = (GradeInfo) o;
            return Objects.equals(code, gradeInfo.code) && Objects.equals(name , gradeInfo.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(code, name);
        }
    }

    public static class Volume implements Serializable {
        public String code;
        public String name;

        /**
         * Appends the label for the code, e.g. code "02" gives name plus "下"; an unknown code
         * appends nothing.
         */
        public String getFullName() {
            return name + UnifyCatalogHelper.getVolumeNameByCode(code);
        }
    }
}
