/*
 * Profile subset of nickname, sex, grade code and phase code, kept in private fields with getters
 * and setters. Gson maps the fields to the annotated lowercase keys. There is no session or area
 * code, and there is no toString, so logging an instance prints only the default object identity.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("nickname")
    private String nickName;

    @SerializedName("sex")
    private String sex;

    @SerializedName("gradecode")
    private String gradeCode;

    @SerializedName("phasecode")
    private String phaseCode;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    public void setPhaseCode(String phaseCode) {
        this.phaseCode = phaseCode;
    }
}
