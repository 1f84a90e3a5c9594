/*
 * Lists the two display styles a report can take.
 */
package com.iflytek.cbg.aistudy.bizq.report.model;

public enum ReportDisplayStyle {
    DISPLAY_STYLE_REPORT,
    DISPLAY_STYLE_ANALYSIS;
}
