/*
 * Area, grade and phase codes written under "extras" when user info is modified. It uses the same
 * JSON keys as AccountExtras but has no getters, so the public fields are read and written
 * directly.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class ModifyUserExtras {

    @SerializedName("areacode")
    public String areaCode;

    @SerializedName("gradecode")
    public String gradeCode;

    @SerializedName("phasecode")
    public String phaseCode;

    @Override
    public String toString() {
        return "Extras{" + "mAreacode='" + areaCode + '\'' + ", mGradecode='" + gradeCode + '\'' + ", mPhasecode='"
                + phaseCode + '\'' + '}';
    }
}
