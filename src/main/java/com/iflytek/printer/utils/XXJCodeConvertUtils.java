/*
 * Converts between grade names, grade codes and phase codes, and between gender codes and names.
 * Grade data lives in an embedded JSON array. fillGradeInfos parses it with Gson into the shared
 * static list mGradeInfos, either on the first grade lookup or whenever that list is null or
 * empty. Every grade method calls it first and then scans the list in JSON order, while gender
 * lookups scan the fixed GENDER_MAP in either direction.
 */
package com.iflytek.printer.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习机服务parse类.
 *
 */
public class XXJCodeConvertUtils {
    /**
     * Each entry carries a grade code, grade name and phase code: "03" groups the 小学 grades, "04"
     * the 初中 grades and "05" the 高中 grades. Grade code "06" appears twice, under "03" and "04", so
     * a grade code alone does not pick out one entry.
     */
    public static final String GRADE_JSON = "[{\"gradecode\":\"01\",\"gradeName\":\"一年级\",\"phasecode\":\"03\",\"phaseName\":\"小学\"},{\"gradecode\":\"02\",\"gradeName\":\"二年级\",\"phasecode\":\"03\",\"phaseName\":\"小学\"},{\"gradecode\":\"03\",\"gradeName\":\"三年级\",\"phasecode\":\"03\",\"phaseName\":\"小学\"},{\"gradecode\":\"04\",\"gradeName\":\"四年级\",\"phasecode\":\"03\",\"phaseName\":\"小学\"},{\"gradecode\":\"05\",\"gradeName\":\"五年级\",\"phasecode\":\"03\",\"phaseName\":\"小学\"},{\"gradecode\":\"06\",\"gradeName\":\"六年级\",\"phasecode\":\"03\",\"phaseName\":\"小学\"},{\"gradecode\":\"07\",\"gradeName\":\"七年级\",\"phasecode\":\"04\",\"phase\":\"初中\"},{\"gradecode\":\"08\",\"gradeName\":\"八年级\",\"phasecode\":\"04\",\"phase\":\"初中\"},{\"gradecode\":\"09\",\"gradeName\":\"九年级\",\"phasecode\":\"04\",\"phase\":\"初中\"},{\"gradecode\":\"06\",\"gradeName\":\"六年级(五四制)\",\"phasecode\":\"04\",\"phaseName\":\"初中\"},{\"gradecode\":\"10\",\"gradeName\":\"高一\",\"phasecode\":\"05\",\"phase\":\"高中\"},{\"gradecode\":\"11\",\"gradeName\":\"高二\",\"phasecode\":\"05\",\"phase\":\"高中\"},{\"gradecode\":\"12\",\"gradeName\":\"高三\",\"phasecode\":\"05\",\"phase\":\"高中\"}]";

    /**
     * Filled lazily by fillGradeInfos; it is public and mutable, so clearing it or setting it to
     * null makes the next grade lookup parse the JSON again.
     */
    public static List<GradeInfo> mGradeInfos = new ArrayList<>();

    /**
     * Built with an instance initializer on an anonymous HashMap subclass; codes and names are
     * each unique, so lookups in either direction give one answer whatever the iteration order.
     */
    public static final Map<String, String> GENDER_MAP = new HashMap<String, String>() {
        {
            put("0", "未设置");
            put("1", "男");
            put("2", "女");
        }
    };

    /**
     * 年级名称转换成年级编码
     */
    public static String gradeName2Code(String gradecode) {
        // The argument is matched against grade names, not codes; the first entry in JSON order
        // wins, so "高一" yields "10", and an unknown or null name yields null.
        fillGradeInfos();
        for (int i = 0; i < mGradeInfos.size(); i++) {
            GradeInfo info = mGradeInfos.get(i);
            if (info != null && TextUtils.equals(info.mGradeName, gradecode)) {
                return info.mGradecode;
            }
        }
        return null;
    }

    public static List<String> getAllGradeName() {
        List<String> strings = new ArrayList<>();
        // Names come back in JSON order, including both sixth-grade variants, in a new list on
        // each call.
        fillGradeInfos();

        for (int i = 0; i < mGradeInfos.size(); i++) {
            GradeInfo info = mGradeInfos.get(i);
            if (info != null) {
                strings.add(info.mGradeName);
            }
        }
        return strings;
    }

    public static List<GradeInfo> getAllGradeInfo() {
        fillGradeInfos();
        // Returns the cached list itself, so changes a caller makes to it show up in every later
        // lookup.
        return mGradeInfos;
    }

    public static List<String> getPrimarySchoolGradeName() {
        List<String> strings = new ArrayList<>();
        fillGradeInfos();

        for (int i = 0; i < mGradeInfos.size(); i++) {
            GradeInfo info = mGradeInfos.get(i);
            if (info != null && TextUtils.equals(info.mPhasecode, "03")) {
                strings.add(info.mGradeName);
            }
        }
        return strings;
    }

    public static List<String> getJuniorSchoolGradeName() {
        List<String> strings = new ArrayList<>();
        fillGradeInfos();

        for (int i = 0; i < mGradeInfos.size(); i++) {
            GradeInfo info = mGradeInfos.get(i);
            // Phase "04" yields 七年级, 八年级, 九年级 and then 六年级(五四制), in that JSON order.
            if (info != null && TextUtils.equals(info.mPhasecode, "04")) {
                strings.add(info.mGradeName);
            }
        }
        return strings;
    }

    public static List<String> getSeniorSchoolGradeName() {
        List<String> strings = new ArrayList<>();
        fillGradeInfos();

        for (int i = 0; i < mGradeInfos.size(); i++) {
            GradeInfo info = mGradeInfos.get(i);
            if (info != null && TextUtils.equals(info.mPhasecode, "05")) {
                strings.add(info.mGradeName);
            }
        }
        return strings;
    }

    public static List<GradeInfo> getPrimarySchoolGradeInfo() {
        // Same phase filters as the name methods above, but collects the cached GradeInfo objects
        // rather than their names.
        List<GradeInfo> strings = new ArrayList<>();
        fillGradeInfos();

        for (int i = 0; i < mGradeInfos.size(); i++) {
            GradeInfo info = mGradeInfos.get(i);
            if (info != null && TextUtils.equals(info.mPhasecode, "03")) {
                strings.add(info);
            }
        }
        return strings;
    }

    public static List<GradeInfo> getJuniorSchoolGradeInfo() {
        List<GradeInfo> strings = new ArrayList<>();
        fillGradeInfos();

        for (int i = 0; i < mGradeInfos.size(); i++) {
            GradeInfo info = mGradeInfos.get(i);
            if (info != null && TextUtils.equals(info.mPhasecode, "04")) {
                strings.add(info);
            }
        }
        return strings;
    }

    public static List<GradeInfo> getSeniorSchoolGradeInfo() {
        List<GradeInfo> strings = new ArrayList<>();
        fillGradeInfos();

        for (int i = 0; i < mGradeInfos.size(); i++) {
            GradeInfo info = mGradeInfos.get(i);
            if (info != null && TextUtils.equals(info.mPhasecode, "05")) {
                strings.add(info);
            }
        }
        return strings;
    }

    public static String genderCode2Name(String gender) {
        // Linear scan of the keys: "1" gives "男", and a code not in the map, or null, gives null.
        for (Map.Entry<String, String> entry : GENDER_MAP.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.equals(gender, key)) {
                return value;
            }
        }
        return null;
    }

    /**
     * 根据学段、年级返回年级信息
     */
    public static GradeInfo getGradeInfoByCode(String grade, String phase) {
        fillGradeInfos();
        for (int i = 0; i < mGradeInfos.size(); i++) {
            GradeInfo info = mGradeInfos.get(i);
            // Both codes must match because grade code "06" is shared: ("06", "03") returns 六年级
            // while ("06", "04") returns 六年级(五四制); no match returns null.
            if (info != null && TextUtils.equals(info.mGradecode, grade) && TextUtils.equals(info.mPhasecode, phase)) {
                return info;
            }
        }
        return null;
    }

    public static String genderName2Code(String gender) {
        for (Map.Entry<String, String> entry : GENDER_MAP.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // The reverse of genderCode2Name, matching on the value, so "女" gives "2".
            if (TextUtils.equals(gender, value)) {
                return key;
            }
        }
        return null;
    }

    public static void fillGradeInfos() {
        // Parses only when the cache is null or empty, so after the first call every lookup reuses
        // the same list; the TypeToken gives Gson the generic List type to build.
        if (mGradeInfos == null || mGradeInfos.isEmpty()) {
            Gson gson = new Gson();
            mGradeInfos = gson.fromJson(GRADE_JSON, new TypeToken<List<GradeInfo>>() {
            }.getType());
        }
    }

    public static class GradeInfo {
        @SerializedName("gradecode")
        public String mGradecode;

        @SerializedName("gradeName")
        public String mGradeName;

        @SerializedName("phasecode")
        public String mPhasecode;

        @SerializedName("phaseName")
        public String mPhaseName;

        @Override
        public String toString() {
            return "GradeInfo{" +
                    "mGradecode='" + mGradecode + '\'' +
                    ", mGradeName='" + mGradeName + '\'' +
                    ", mPhasecode='" + mPhasecode + '\'' +
                    ", mPhaseName='" + mPhaseName + '\'' +
                    '}';
        }

    }
}
