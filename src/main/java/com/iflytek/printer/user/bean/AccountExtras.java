/*
 * Carries the area, grade and phase codes nested under "extras" in a UserAccountResult. Gson fills
 * the public fields from the annotated keys, and the getters return them unchanged.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class AccountExtras {

    @SerializedName("areacode")
    public String areaCode;

    @SerializedName("gradecode")
    public String gradeCode;

    @SerializedName("phasecode")
    public String phaseCode;

    public String getAreaCode() {
        return areaCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    @Override
    public String toString() {
        return "Extras{" + "mAreacode='" + areaCode + '\'' + ", mGradecode='" + gradeCode + '\'' + ", mPhasecode='"
                + phaseCode + '\'' + '}';
    }
}
