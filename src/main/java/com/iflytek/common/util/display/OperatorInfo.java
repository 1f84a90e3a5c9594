/*
 * Immutable pair of a SIM operator code and a name, as built by TelephonyUtils.getOperatorInfo;
 * both values are stored as given.
 */
package com.iflytek.common.util.display;

/**
 * SIM 卡运营商：MCC+MNC 代码与运营商名称。
 */
public class OperatorInfo {
    private final String code;
    private final String name;

    public OperatorInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
