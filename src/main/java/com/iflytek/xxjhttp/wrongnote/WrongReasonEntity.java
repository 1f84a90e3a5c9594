package com.iflytek.xxjhttp.wrongnote;

import com.google.gson.annotations.SerializedName;

/**
 * One wrong-answer reason of a subject, as the reason dictionary sends it: its code and label.
 */
public class WrongReasonEntity {

    @SerializedName("code")
    private int code;

    @SerializedName("name")
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
