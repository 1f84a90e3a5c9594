/*
 * Holds the fields of a request that records study of a video: anchor and video ids, subject and
 * user phase and grade codes, chapter and book codes, a study duration and a source code.
 */
package com.iflytek.cbg.aistudy.bizq.analysisvideo.model;

/**
 * AI学习-微课播放记录请求参数
 */
public class InsertVideoStudyInfoRequest {
    public String anchorId;
    public String videoId;
    public String subjectCode;
    public String userPhaseCode;
    public String userGradeCode;
    public String chapterId;
    public String bookId;
    public String bookPhaseCode;
    public String bookGradeCode;
    public long studyDuration;
    public int source;
}
