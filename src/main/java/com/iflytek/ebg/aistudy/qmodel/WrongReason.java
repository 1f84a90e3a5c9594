package com.iflytek.ebg.aistudy.qmodel;

import java.io.Serializable;

/**
 * One reason a user can give for a wrong answer: a numeric code and its label.
 */
public class WrongReason implements Serializable {

    private int code;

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
