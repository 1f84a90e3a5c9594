package com.iflytek.printer.blc.entity;

/**
 * Client, device and session values that CommonRequestBuilder copies into the common head of
 * every blc request. Fields left null are not sent.
 */
public class RequestInfo {
    public String appId;
    public String uid;
    public String userId;
    public String extraUserInfo;
    public String imei;
    public String mac;
    public String imsi;
    public String osid;
    public String ua;
    public String version;
    public String df;
    public String caller;
    public String cpu;
    public String androidId;
    public String cellId;
    public String state;
    public String sid;
    public String ap;
    public String bundleInfo;
    public String fallbackId;
}
