/*
 * Holds one segment code and name plus one grade code and name in final fields, with a match test
 * that GradeHelper's lookup applies to each table entry in turn. match accepts an exact pair, or a
 * grade-only match when the given segment is null or empty. toString feeds the debug log.
 */
package com.iflytek.cbg.aistudy.biz.grade;

import android.text.TextUtils;

public class GradeInfo {
    public final String mPhaseCode;
    public final String mPhaseName;
    public final String mGradeCode;
    public final String mGradeName;

    public GradeInfo(String pcode, String pname, String gcode, String gname) {
        mPhaseCode = pcode;
        mPhaseName = pname;

        mGradeCode = gcode;
        mGradeName = gname;
    }

    /**
     * 年级匹配
     */
    public boolean match(String phase, String grade) {
        boolean phaseMatches = TextUtils.equals(phase, mPhaseCode);
        boolean gradeMatches = TextUtils.equals(grade, mGradeCode);
        if (phaseMatches && gradeMatches) {
            return true;
        }

        //
        // 学段为空才只按年级匹配，兼容如下冲突情况：
        //     1) 01/02/03/04/05, 小学；
        //     2) 06, 小学/初中-五四学制，此时归为小学
        //
        if (gradeMatches) {
            // In the grade-only fallback, a null or empty segment accepts any entry with this
            // grade. The exception is grade "06", which only the primary entry accepts, so (null,
            // "06") never resolves to the junior-high entry. A non-empty segment that differs
            // rejects the entry.
            if (TextUtils.isEmpty(phase)) {
                if (TextUtils.equals(grade, GradeHelper.PRIMARY_06.mGradeCode)) {
                    return TextUtils.equals(mPhaseCode, GradeHelper.PRIMARY_06.mPhaseCode);
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "GradeInfo{" +
                "mPhaseCode='" + mPhaseCode + '\'' +
                ", mPhaseName='" + mPhaseName + '\'' +
                ", mGradeCode='" + mGradeCode + '\'' +
                ", mGradeName='" + mGradeName + '\'' +
                '}';
    }
}
