/*
 * Holds a user's profile fields and session value as read from JSON by Gson. Each field is bound
 * to a lowercase key through SerializedName, so the Java names can differ from the names on the
 * wire. Getters are public and setters are protected, so outside the package and its subclasses
 * the object is read-only. userName, sign, email, address and areaCode have setters but no
 * getters, so outside code sees them only through toString.
 */
package com.iflytek.printer.user.account;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    /**
     * Gson binds each field by its SerializedName value. A Java field can therefore be renamed
     * freely, but changing the quoted key stops that field from being filled from replies.
     */
    @SerializedName("address")
    private String address;
    @SerializedName("areacode")
    private String areaCode;
    @SerializedName("email")
    private String email;
    @SerializedName("gradecode")
    private String gradeCode;
    @SerializedName("headpic")
    private String headPic;
    /**
     * Because this is an int, a reply without isnew leaves it at 0; this class gives no meaning to
     * any value.
     */
    @SerializedName("isnew")
    private int isNew;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("phasecode")
    private String phaseCode;
    @SerializedName("phone")
    private String phone;
    @SerializedName("session")
    private String session;
    @SerializedName("sex")
    private String sex;
    @SerializedName("sign")
    private String sign;
    @SerializedName("username")
    private String userName;
    @SerializedName("userid")
    private String userId;

    public int getIsNew() {
        return this.isNew;
    }

    protected void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getUserId() {
        return this.userId;
    }

    protected void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSession() {
        return this.session;
    }

    protected void setSession(String session) {
        this.session = session;
    }

    protected void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return this.nickName;
    }

    protected void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return this.headPic;
    }

    protected void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getSex() {
        return this.sex;
    }

    protected void setSign(String sign) {
        this.sign = sign;
    }

    public String getGradeCode() {
        return this.gradeCode;
    }

    protected void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhaseCode() {
        return this.phaseCode;
    }

    protected void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return this.phone;
    }

    protected void setAddress(String address) {
        this.address = address;
    }

    protected void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    protected void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    protected void setPhaseCode(String phaseCode) {
        this.phaseCode = phaseCode;
    }

    protected void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // The labels use an m prefix and casing that differs from the JSON keys, for example
        // mIsnew for isnew, so this text is for display or logs and cannot be parsed back by Gson.
        return "UserInfo{mIsnew=" + this.isNew + ", mUserId='" + this.userId + '\'' + ", mSession='" + this.session + '\'' + ", mUserName='" + this.userName + '\'' + ", mNickName='" + this.nickName + '\'' + ", mHeadPic='" + this.headPic + '\'' + ", mSign='" + this.sign + '\'' + ", mSex='" + this.sex + '\'' + ", mEmail='" + this.email + '\'' + ", mAddress='" + this.address + '\'' + ", mAreacode='" + this.areaCode + '\'' + ", mGradecode='" + this.gradeCode + '\'' + ", mPhasecode='" + this.phaseCode + '\'' + ", mPhone='" + this.phone + '\'' + '}';
    }
}
