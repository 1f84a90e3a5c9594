package com.iflytek.xxjhttp.login;

/**
 * Body of the third-party user login (business-user/auth/thirdUserLogin): the account's phone
 * number with its phase and grade codes.
 */
public class LoginInput {
    private String mobilePhone;
    private String phaseCode;
    private String gradeCode;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPhaseCode(String phaseCode) {
        this.phaseCode = phaseCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }
}
