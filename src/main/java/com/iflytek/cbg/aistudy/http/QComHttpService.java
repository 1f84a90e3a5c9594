package com.iflytek.cbg.aistudy.http;

import a.b.f_2;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.model.InsertVideoStudyInfoRequest;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.model.InsertWeikeRecordRequest;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.model.IntResponse;
import com.iflytek.cbg.aistudy.bizq.answerfeel.presenter.InsertQuestionnaireRequest;
import com.iflytek.cbg.aistudy.http.requestbean.CorrectFeedbackRequestBean;
import com.iflytek.cbg.aistudy.practice.CollectWrongTopicRequest;
import com.iflytek.cbg.aistudy.recognize.log.LogRequestBean;

import e.c.c_2;
import e.c.l;
import e.c.m;
import e.c.q;

/**
 * Several methods here share one path and differ only in how their arguments are passed. Keep them
 * in step when the server fields change.
 */
public interface QComHttpService {

    /**
     * 收藏错题本
     */
    @q(a = "midwtb/wrongtopic/collectWrongTopic")
    f_2<BaseResponse> collectQuestionTopic(
            @l CollectWrongTopicRequest collectWrongTopic);

    /**
     * Same path and request type as collectQuestionTopic, so the two calls are interchangeable.
     */
    @q(a = "midwtb/wrongtopic/collectWrongTopic")
    f_2<BaseResponse> collectWrongTopic(
        @l CollectWrongTopicRequest collectWrongTopic);

    /**
     * Two overloads share this name. The one with topicId and code goes to the midwtb path, and
     * adding source sends the call to the wtb path instead. Changing the argument count at a call
     * site therefore switches the endpoint.
     */
    @m
    @q(a = "midwtb/wrongtopic/updateWrongTopicReasonCode")
    f_2<BaseResponse> updateWrongReason(
            @c_2(a = "topicId") String topicId,
            @c_2(a = "wrongReasonCode") int wrongReasonCode
    );

    @m
    @q(a = "wtb/wrongtopic/updateWrongReason")
    f_2<BaseResponse> updateWrongReason(
            @c_2(a = "topicId") String topicId,
            @c_2(a = "source") int source,
            @c_2(a = "wrongReasonCode") int wrongReasonCode
    );

    /**
     * Carries every field of FeedBackRequestBody except contentTxt.
     */
    @m
    @q(a = "midtsp/common/getWtbFeedBack")
    @Deprecated
    f_2<BaseResponse> feedback(
        @c_2(a = "topicId") String topicId,
        @c_2(a = "title") String title,
        @c_2(a = "errorType") String error,
        @c_2(a = "moreDetail") String detail,
        @c_2(a = "status") int status,
        @c_2(a = "gradeCode") String gradeCode,
        @c_2(a = "phaseCode") String phaseCode,
        @c_2(a = "subjectCode") String subjectCode,
        @c_2(a = "sn") String sn,
            @c_2(a = "source") int source,
            @c_2(a = "topicNumber") String topicNumber);

    /**
     * The same path, with all fields, including contentTxt, sent as one FeedBackRequestBody.
     */
    @q(a = "midtsp/common/getWtbFeedBack")
    f_2<BaseResponse> feedback(
            @l FeedBackRequestBody body);

    /**
     * Same path and field set as feedback(FeedBackRequestBody), passed as separate arguments in
     * this order.
     */
    @m
    @q(a = "midtsp/common/getWtbFeedBack")
    f_2<BaseResponse> getWtbFeedBack(
            @c_2(a = "topicId") String topicId,
            @c_2(a = "title") String title,
            @c_2(a = "contentTxt") String contentTxt,
            @c_2(a = "errorType") String error,
            @c_2(a = "moreDetail") String detail,
            @c_2(a = "status") int status,
            @c_2(a = "gradeCode") String gradeCode,
            @c_2(a = "phaseCode") String phaseCode,
            @c_2(a = "subjectCode") String subjectCode,
            @c_2(a = "sn") String sn,
            @c_2(a = "source") int source,
            @c_2(a = "topicNumber") String topicNumber);

    /**
     * @param url 资源url
     */
    @m
    @q(a = "/config/report/watchVideo")
    f_2<BaseResponse> watchVideo(
        @c_2(a = "name") String name,
        @c_2(a = "phaseCode") String phaseCode,
        @c_2(a = "gradeCode") String gradeCode,
        @c_2(a = "url") String url,
        @c_2(a = "watchTime") Long watchTime,
        @c_2(a = "watchDuring") Long watchDuring,
        @c_2(a = "source") String source);

    /**
     * 提交反馈
     */
    @q(a = "errorQuestion/question/submitCorrectFeedBack")
    f_2<BaseResponse> correctResultFeedback(
        @l CorrectFeedbackRequestBean correctFeedbackRequestBean);

    /**
     * 提交问卷
     */
    @q(a = "errorQuestion/question/insertQuestionnaire")
    f_2<BaseResponse> insertQuestionnaire(
        @l InsertQuestionnaireRequest questionnairerequest);

    /**
     * 提交微课记录
     */
    @q(a = "midtsp/common/insertWeikeRecord")
    f_2<IntResponse> insertWeikeRecord(
            @l InsertWeikeRecordRequest weikerequest);

    /**
     * 手写记录上传
     */
    @q(a = "wordsDictation/upload/handwritingRecord")
    f_2<BaseResponse> uploadHandWriteRecord(
            @l LogRequestBean logRequestBean);

    /**
     * 分析题整理反馈
     */
    @m
    @q(a = "errorQuestion/question/analysisFeedBack")
    f_2<BaseResponse> analysisFeedBack(
            @c_2(a = "topicId") String topicId,
            @c_2(a = "gradeCode") String gradeCode,
            @c_2(a = "phaseCode") String phaseCode,
            @c_2(a = "subjectCode") String subjectCode,
            @c_2(a = "source") int source,
            @c_2(a = "moduleType") int type,
            @c_2(a = "scenesType") int scenesType,
            @c_2(a = "analysisResult") int result
    );

    /**
     * 视频学习统计上报
     */
    @q(a = "/reportV2/record/insertVideoStudyInfo")
    f_2<BaseResponse> insertVideoStudyInfo(
            @l InsertVideoStudyInfoRequest videwinfo);
}
