/*
 * Maps a school segment code and a grade code to one of fourteen fixed GradeInfo entries, and
 * derives display names, segment codes and primary-school checks from that entry. Every
 * string-based lookup goes through getGradeInfo. It scans GRADE_LIST front to back and returns the
 * first entry whose GradeInfo.match accepts the pair. getGradeSegment does not use the table; it
 * works from a numeric grade by range. The two test methods only write lookup results to the debug
 * log.
 */
package com.iflytek.cbg.aistudy.biz.grade;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;

/**
 * 年级帮助类
 */
public class GradeHelper {
    /**
     * Log tag used by test1 and test2.
     */
    private static final String TAG = "GradeHelper";

    // 年级段常量-未登录
    public static final String GRADE_SEGMENT_NOT_LOGIN = "NO-LOGIN";
    // 年级段常量-小学
    public static final String GRADE_SEGMENT_PRIMARY_SCHOOL = "03";
    // 年级段常量-初中
    public static final String GRADE_SEGMENT_JUNIOR_HIGH_SCHOOL = "04";
    // 年级段常量-高中
    public static final String GRADE_SEGMENT_HIGH_SCHOOL = "05";

    // 年级码字符串编码
    public static final String GRADE_CODE_NULL = "";
    public static final String GRADE_CODE_01 = "01";    // 一年级
    public static final String GRADE_CODE_02 = "02";    // 二年级
    public static final String GRADE_CODE_03 = "03";    // 三年级
    public static final String GRADE_CODE_04 = "04";    // 四年级
    public static final String GRADE_CODE_05 = "05";    // 五年级
    public static final String GRADE_CODE_06 = "06";    // 六年级
    public static final String GRADE_CODE_07 = "07";    // 七年级
    public static final String GRADE_CODE_08 = "08";    // 八年级
    public static final String GRADE_CODE_09 = "09";    // 九年级
    public static final String GRADE_CODE_10 = "10";    // 高一
    public static final String GRADE_CODE_11 = "11";    // 高二
    public static final String GRADE_CODE_12 = "12";    // 高三
    public static final String GRADE_CODE_HIGH_SCHOOL = "19";    // 高中

    /**
     * Each entry pairs a segment code and name with a grade code and name; the same grade code can
     * appear under two segments, as "06" does below.
     */
    public static final GradeInfo PRIMARY_01 = new GradeInfo(GRADE_SEGMENT_PRIMARY_SCHOOL, "小学", GRADE_CODE_01, "一年级");
    public static final GradeInfo PRIMARY_02 = new GradeInfo(GRADE_SEGMENT_PRIMARY_SCHOOL, "小学", GRADE_CODE_02, "二年级");
    public static final GradeInfo PRIMARY_03 = new GradeInfo(GRADE_SEGMENT_PRIMARY_SCHOOL, "小学", GRADE_CODE_03, "三年级");
    public static final GradeInfo PRIMARY_04 = new GradeInfo(GRADE_SEGMENT_PRIMARY_SCHOOL, "小学", GRADE_CODE_04, "四年级");
    public static final GradeInfo PRIMARY_05 = new GradeInfo(GRADE_SEGMENT_PRIMARY_SCHOOL, "小学", GRADE_CODE_05, "五年级");
    public static final GradeInfo PRIMARY_06 = new GradeInfo(GRADE_SEGMENT_PRIMARY_SCHOOL, "小学", GRADE_CODE_06, "六年级");

    /**
     * Grade "06" also exists under the junior-high segment. An explicit "04" selects this entry,
     * while a missing segment resolves to PRIMARY_06 through GradeInfo.match.
     */
    public static final GradeInfo JUNIOR_06 = new GradeInfo(GRADE_SEGMENT_JUNIOR_HIGH_SCHOOL, "初中", GRADE_CODE_06, "六年级(五四制)");
    public static final GradeInfo JUNIOR_07 = new GradeInfo(GRADE_SEGMENT_JUNIOR_HIGH_SCHOOL, "初中", GRADE_CODE_07, "七年级");
    public static final GradeInfo JUNIOR_08 = new GradeInfo(GRADE_SEGMENT_JUNIOR_HIGH_SCHOOL, "初中", GRADE_CODE_08, "八年级");
    public static final GradeInfo JUNIOR_09 = new GradeInfo(GRADE_SEGMENT_JUNIOR_HIGH_SCHOOL, "初中", GRADE_CODE_09, "九年级");

    public static final GradeInfo HIGH_10 = new GradeInfo(GRADE_SEGMENT_HIGH_SCHOOL, "高中", GRADE_CODE_10, "高一");
    public static final GradeInfo HIGH_11 = new GradeInfo(GRADE_SEGMENT_HIGH_SCHOOL, "高中", GRADE_CODE_11, "高二");
    public static final GradeInfo HIGH_12 = new GradeInfo(GRADE_SEGMENT_HIGH_SCHOOL, "高中", GRADE_CODE_12, "高三");
    /**
     * Code "19" covers high school as a whole rather than a single year, and its grade name equals
     * its segment name.
     */
    public static final GradeInfo HIGH_19 = new GradeInfo(GRADE_SEGMENT_HIGH_SCHOOL, "高中", GRADE_CODE_HIGH_SCHOOL, "高中");

    /**
     * Lookups scan this array in order and stop at the first entry that accepts a pair, so any new
     * entry must be placed with that order in mind.
     */
    public static final GradeInfo[] GRADE_LIST = new GradeInfo[]{
            PRIMARY_01, PRIMARY_02, PRIMARY_03, PRIMARY_04, PRIMARY_05, PRIMARY_06,
            JUNIOR_06, JUNIOR_07, JUNIOR_08, JUNIOR_09,
            HIGH_10, HIGH_11, HIGH_12, HIGH_19
    };

    /**
     * 年级/年级段匹配
     */
    public static final GradeInfo getGradeInfo(String phaseCode, String gradeCode) {
        // Linear scan over the 14 entries. An exact pair matches, and a null or empty segment
        // falls back to the grade alone: (null, "07") returns JUNIOR_07, while ("03", "07") finds
        // nothing.
        for (GradeInfo gradeInfo : GRADE_LIST) {
            if (gradeInfo.match(phaseCode, gradeCode)) {
                return gradeInfo;
            }
        }

        // Null for unknown pairs, including a segment that contradicts the grade; the methods
        // below turn this into "" or false.
        return null;
    }

    /**
     * Numeric forms of the grade codes, used for range checks in getGradeSegment; parseInt drops
     * the leading zero, so "01" becomes 1. Static fields initialise in textual order, so the code
     * constants above are already set here.
     */
    public static final int GRADE_INDEX_01 = Integer.parseInt(GRADE_CODE_01);
    public static final int GRADE_INDEX_02 = Integer.parseInt(GRADE_CODE_02);
    public static final int GRADE_INDEX_03 = Integer.parseInt(GRADE_CODE_03);
    public static final int GRADE_INDEX_04 = Integer.parseInt(GRADE_CODE_04);
    public static final int GRADE_INDEX_05 = Integer.parseInt(GRADE_CODE_05);
    public static final int GRADE_INDEX_06 = Integer.parseInt(GRADE_CODE_06);
    public static final int GRADE_INDEX_07 = Integer.parseInt(GRADE_CODE_07);
    public static final int GRADE_INDEX_08 = Integer.parseInt(GRADE_CODE_08);
    public static final int GRADE_INDEX_09 = Integer.parseInt(GRADE_CODE_09);
    public static final int GRADE_INDEX_10 = Integer.parseInt(GRADE_CODE_10);
    public static final int GRADE_INDEX_11 = Integer.parseInt(GRADE_CODE_11);
    public static final int GRADE_INDEX_12 = Integer.parseInt(GRADE_CODE_12);
    public static final int GRADE_INDEX_HIGH_SCHOOL = Integer.parseInt(GRADE_CODE_HIGH_SCHOOL);

    /**
     * 获取年级名称
     */
    public static final String getGradeName(String phaseCode, String gradeCode, boolean useHighSchoolPhaseName) {
        // An unknown or mismatched pair gives an empty string, so the result is never null.
        GradeInfo gradeInfo = getGradeInfo(phaseCode, gradeCode);
        if (gradeInfo == null) {
            return "";
        }

        // With the flag set, any high-school entry reports its segment name, so ("05", "10") gives
        // "高中" rather than "高一"; the flag has no effect on primary or junior entries.
        if (TextUtils.equals(gradeInfo.mPhaseCode, GRADE_SEGMENT_HIGH_SCHOOL) && useHighSchoolPhaseName) {
            return gradeInfo.mPhaseName;
        } else {
            return gradeInfo.mGradeName;
        }
    }

    /**
     * 获取年级段
     */
    public static final String getGradeSegment(String phaseCode, int gradeCode) {
        // A non-blank segment code is returned as given, untrimmed and not checked against the
        // table. A null, empty or whitespace-only code falls through to the numeric grade. A blank
        // such as " " counts as missing here, whereas GradeInfo.match treats it as a given
        // segment.
        if (!TextUtils.isEmpty(phaseCode) && !TextUtils.isEmpty(phaseCode.trim())) {
            return phaseCode;
        }

        // Ranges are 1-6 primary, 7-9 junior high, and 10-12 or 19 high school. So 8 gives "04",
        // and 6 gives primary, in line with getGradeInfo(null, "06").
        if (gradeCode >= GRADE_INDEX_01 && gradeCode <= GRADE_INDEX_06) {
            return GRADE_SEGMENT_PRIMARY_SCHOOL;
        } else if (gradeCode >= GRADE_INDEX_07 && gradeCode <= GRADE_INDEX_09) {
            return GRADE_SEGMENT_JUNIOR_HIGH_SCHOOL;
        } else if (gradeCode >= GRADE_INDEX_10 && gradeCode <= GRADE_INDEX_12) {
            return GRADE_SEGMENT_HIGH_SCHOOL;
        } else if (gradeCode == GRADE_INDEX_HIGH_SCHOOL) {
            return GRADE_SEGMENT_HIGH_SCHOOL;
        } else {
            // Any other number, such as 0, 13 to 18 or 20, throws rather than returning a default,
            // so callers must pass a known grade or a segment code.
            throw new IllegalArgumentException("invalide grade code: " + gradeCode);
        }
    }

    /**
     * 获取年级段
     */
    public static final String getGradeSegment2(String phaseCode, String gradeCode) {
        // Resolves through the table and never throws: ("04", "06") gives "04", (null, "06") gives
        // "03", and an unmatched pair gives an empty string.
        GradeInfo gradeInfo = getGradeInfo(phaseCode, gradeCode);
        if (gradeInfo == null) {
            return "";
        }
        return gradeInfo.mPhaseCode;
    }

    public static final boolean isPrimary(String phaseCode, String gradeCode) {
        // Only a resolved primary entry gives true. (null, "06") resolves to PRIMARY_06 and gives
        // true, ("04", "06") resolves to JUNIOR_06 and gives false, and unmatched pairs give
        // false.
        GradeInfo gi = getGradeInfo(phaseCode, gradeCode);
        if (gi == null) {
            return false;
        } else {
            return TextUtils.equals(gi.mPhaseCode, GRADE_SEGMENT_PRIMARY_SCHOOL);
        }
    }

    /**
     * Reads the segment and grade codes from the account info; a null account counts as not
     * primary and does not throw.
     */
    public static final boolean isPrimary(UserAccInfo userInfo) {
        if (userInfo == null) {
            return false;
        } else {
            return isPrimary(userInfo.mPhaseCode, userInfo.mGradeCode);
        }
    }

    /**
     * Each line logs the input pair, the isPrimary result and the resolved entry; string
     * concatenation prints null inputs and unmatched results as "null".
     */
    public static void test1() {
        // This first block passes every grade code with no segment, which exercises the grade-only
        // fallback in GradeInfo.match.
        Log.d(TAG, "" + null + ", " + null + " -> " + isPrimary(null, null)
                + ", info=" + getGradeInfo(null, null));
        Log.d(TAG, "" + null + ", " + "01" + " -> " + isPrimary(null, "01")
                + ", info=" + getGradeInfo(null, "01"));
        Log.d(TAG, "" + null + ", " + "02" + " -> " + isPrimary(null, "02")
                + ", info=" + getGradeInfo(null, "02"));
        Log.d(TAG, "" + null + ", " + "03" + " -> " + isPrimary(null, "03")
                + ", info=" + getGradeInfo(null, "03"));
        Log.d(TAG, "" + null + ", " + "04" + " -> " + isPrimary(null, "04")
                + ", info=" + getGradeInfo(null, "04"));
        Log.d(TAG, "" + null + ", " + "05" + " -> " + isPrimary(null, "05")
                + ", info=" + getGradeInfo(null, "05"));
        Log.d(TAG, "" + null + ", " + "06" + " -> " + isPrimary(null, "06")
                + ", info=" + getGradeInfo(null, "06"));
        Log.d(TAG, "" + null + ", " + "07" + " -> " + isPrimary(null, "07")
                + ", info=" + getGradeInfo(null, "07"));
        Log.d(TAG, "" + null + ", " + "08" + " -> " + isPrimary(null, "08")
                + ", info=" + getGradeInfo(null, "08"));
        Log.d(TAG, "" + null + ", " + "09" + " -> " + isPrimary(null, "09")
                + ", info=" + getGradeInfo(null, "09"));
        Log.d(TAG, "" + null + ", " + "10" + " -> " + isPrimary(null, "10")
                + ", info=" + getGradeInfo(null, "10"));
        Log.d(TAG, "" + null + ", " + "11" + " -> " + isPrimary(null, "11")
                + ", info=" + getGradeInfo(null, "11"));
        Log.d(TAG, "" + null + ", " + "12" + " -> " + isPrimary(null, "12")
                + ", info=" + getGradeInfo(null, "12"));
        Log.d(TAG, "" + null + ", " + "19" + " -> " + isPrimary(null, "19")
                + ", info=" + getGradeInfo(null, "19"));


        // This block pairs each grade with its own segment code, so every case takes the
        // exact-match path, including ("04", "06") for JUNIOR_06.
        Log.d(TAG, "" + "03" + ", " + "01" + " -> " + isPrimary("03", "01")
                + ", info=" + getGradeInfo("03", "01"));
        Log.d(TAG, "" + "03" + ", " + "02" + " -> " + isPrimary("03", "02")
                + ", info=" + getGradeInfo("03", "02"));
        Log.d(TAG, "" + "03" + ", " + "03" + " -> " + isPrimary("03", "03")
                + ", info=" + getGradeInfo("03", "03"));
        Log.d(TAG, "" + "03" + ", " + "04" + " -> " + isPrimary("03", "04")
                + ", info=" + getGradeInfo("03", "04"));
        Log.d(TAG, "" + "03" + ", " + "05" + " -> " + isPrimary("03", "05")
                + ", info=" + getGradeInfo("03", "05"));
        Log.d(TAG, "" + "03" + ", " + "06" + " -> " + isPrimary("03", "06")
                + ", info=" + getGradeInfo("03", "06"));

        Log.d(TAG, "" + "04" + ", " + "06" + " -> " + isPrimary("04", "06")
                + ", info=" + getGradeInfo("04", "06"));
        Log.d(TAG, "" + "04" + ", " + "07" + " -> " + isPrimary("04", "07")
                + ", info=" + getGradeInfo("04", "07"));
        Log.d(TAG, "" + "04" + ", " + "08" + " -> " + isPrimary("04", "08")
                + ", info=" + getGradeInfo("04", "08"));
        Log.d(TAG, "" + "04" + ", " + "09" + " -> " + isPrimary("04", "09")
                + ", info=" + getGradeInfo("04", "09"));

        Log.d(TAG, "" + "05" + ", " + "10" + " -> " + isPrimary("05", "10")
                + ", info=" + getGradeInfo("05", "10"));
        Log.d(TAG, "" + "05" + ", " + "11" + " -> " + isPrimary("05", "11")
                + ", info=" + getGradeInfo("05", "11"));
        Log.d(TAG, "" + "05" + ", " + "12" + " -> " + isPrimary("05", "12")
                + ", info=" + getGradeInfo("05", "12"));
        Log.d(TAG, "" + "05" + ", " + "19" + " -> " + isPrimary("05", "19")
                + ", info=" + getGradeInfo("05", "19"));
    }

    /**
     * Logs the raw match result for every combination of 4 segments (null included), 13 grade
     * codes and 14 table entries, 728 lines in all, without getGradeInfo's first-match selection.
     */
    public static void test2() {
        final String[] phases = {null, "03", "04", "05"};
        final String[] grades = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "19"};
        for (final String ph : phases) {
            for (final String gr : grades) {
                for (final GradeInfo gi : GRADE_LIST) {
                    boolean match = gi.match(ph, gr);
                    Log.d(TAG, gi.mPhaseCode + ", " + gi.mGradeCode + "/" + ph + ", " + gr + " ---> " + match);
                }
            }
        }
    }

}
