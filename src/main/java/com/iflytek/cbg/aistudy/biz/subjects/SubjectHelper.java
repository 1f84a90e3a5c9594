/*
 * Defines fixed two-character subject codes and static checks that compare a given code against
 * each one with null-safe TextUtils.equals, each paired with a negated form.
 */
package com.iflytek.cbg.aistudy.biz.subjects;

import android.text.TextUtils;

/**
 * <h1>学科辅助</h1>
 */
public class SubjectHelper {
    /**
     * Matching is exact string equality, so "2" or " 02" does not count as this subject; a null
     * code matches none of the codes.
     */
    public static final String SUBJECT_MATH = "02";
    public static final String SUBJECT_PHYSICS = "05";
    public static final String SUBJECT_CHEMISTRY = "06";
    public static final String SUBJECT_SCIENCE = "19";


    public static final boolean isMath(String subject) {
        return TextUtils.equals(subject, SUBJECT_MATH);
    }

    /**
     * Plain negation of isMath, so a null or unknown code returns true.
     */
    public static final boolean isNotMatch(String subject) {
        return !isMath(subject);
    }

    public static final boolean isPhysical(String subject) {
        return TextUtils.equals(subject, SUBJECT_PHYSICS);
    }

    public static final boolean isNotPhysical(String subject) {
        return !isPhysical(subject);
    }

    public static final boolean isChemical(String subject) {
        return TextUtils.equals(subject, SUBJECT_CHEMISTRY);
    }

    public static final boolean isNotChemical(String subject) {
        return !isChemical(subject);
    }

    public static final boolean isScience(String subject) {
        return TextUtils.equals(subject, SUBJECT_SCIENCE);
    }

    public static final boolean isNotScience(String subject) {
        return !isScience(subject);
    }


}
