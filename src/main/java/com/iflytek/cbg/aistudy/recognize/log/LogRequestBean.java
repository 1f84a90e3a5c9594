/*
 * Plain data holder for one handwriting log upload, filled by HWELogManager and passed to the
 * upload call.
 */
package com.iflytek.cbg.aistudy.recognize.log;

public class LogRequestBean {
    public String userId;
    public String gradeCode;
    public String phaseCode;
    public String bookId;
    public String unitId;
    public String source;
    public String text;
    public String retCode;
    public String ihweJson;
    public String extend;
}
