/*
 * Holds the "base" block that every account request carries. Gson maps each public field to the
 * lowercase JSON key in its annotation, and the BaseAccountRequest constructor fills all six
 * fields.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class AccountBaseParams {

    @SerializedName("appid")
    public String appId;

    @SerializedName("osid")
    public String osId;

    @SerializedName("version")
    public String version;

    @SerializedName("devid")
    public String devId;

    @SerializedName("ua")
    public String userAgent;

    @SerializedName("traceid")
    public String traceId;

    @Override
    public String toString() {
        return "BaseParams{" + "appid='" + appId + '\'' + ", osid='" + osId + '\'' + ", version='" + version + '\''
                + ", devid='" + devId + '\'' + ", ua='" + userAgent + '\'' + ", mTraceId='" + traceId + '\'' + '}';
    }
}
