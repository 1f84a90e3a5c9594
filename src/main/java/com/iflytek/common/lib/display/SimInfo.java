/*
 * Plain holder of the SIM state and operator fields, which getSummary flattens into one
 * pipe-separated line.
 */
package com.iflytek.common.lib.display;

/**
 * SIM 卡状态、运营商代码/名称与国家码。
 */
public class SimInfo {
    public int state;
    public String operator;
    public String operatorName;
    public String countryIso;

    /** 形如 "5|46000|中国移动|cn" 的摘要 */
    public String getSummary() {
        // Null fields print as empty, so state 1 with nothing else gives "1|||".
        return state + "|" + (operator == null ? "" : operator) + "|"
                + (operatorName == null ? "" : operatorName) + "|" + (countryIso == null ? "" : countryIso);
    }
}
