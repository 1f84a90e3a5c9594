/*
 * Area, grade and phase codes with the same JSON keys and getters as AccountExtras. Gson fills the
 * public fields, and the getters return them unchanged.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class UserExtras {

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
