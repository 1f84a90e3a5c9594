/*
 * Pairs the report payload with the subType string passed separately to AiLogReporter.report.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.aiabilitylog;

/**
 * 一个实际上报数据的bean
 */
public class AiLogEngineReportBean {
    public AiLogData mAiLogData;
    public String mSubType;
}
