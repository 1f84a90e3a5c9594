/*
 * Declares the Retrofit endpoints for wrong-question collection, wrong-reason updates, feedback,
 * video and weike records, questionnaires and handwriting logs. Each returns an RxJava Observable
 * that carries the server response. Methods marked @FormUrlEncoded send their @Field values as a
 * form body, and the others send one object serialised by the configured converter through @Body.
 * Paths beginning with "/", such as watchVideo and insertVideoStudyInfo, resolve from the host
 * root and drop any path segment of the base URL; the others are appended to it.
 */
package com.iflytek.cbg.aistudy.http;

import io.reactivex.Observable;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.model.InsertVideoStudyInfoRequest;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.model.InsertWeikeRecordRequest;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.model.IntResponse;
import com.iflytek.cbg.aistudy.bizq.answerfeel.presenter.InsertQuestionnaireRequest;
import com.iflytek.cbg.aistudy.http.requestbean.CorrectFeedbackRequestBean;
import com.iflytek.cbg.aistudy.practice.CollectWrongTopicRequest;
import com.iflytek.cbg.aistudy.recognize.log.LogRequestBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Nothing is sent until the returned Observable is subscribed, so callers must subscribe for a
 * request to happen.
 */
public interface QComHttpService {

    /**
     * 收藏错题本
     */
    @POST("midwtb/wrongtopic/collectWrongTopic")
    Observable<BaseResponse> collectQuestionTopic(
            @Body CollectWrongTopicRequest collectWrongTopic);

    /**
     * Posts to the same path with the same body type as collectQuestionTopic, so the two are
     * interchangeable.
     */
    @POST("midwtb/wrongtopic/collectWrongTopic")
    Observable<BaseResponse> collectWrongTopic(
        @Body CollectWrongTopicRequest collectWrongTopic);

    /**
     * This overload and the next share a name but post to different paths; this one sends no
     * source field.
     */
    @FormUrlEncoded
    @POST("midwtb/wrongtopic/updateWrongTopicReasonCode")
    Observable<BaseResponse> updateWrongReason(
            @Field("topicId") String topicId,
            @Field("wrongReasonCode") int wrongReasonCode
    );

    /**
     * Posts to a wtb path rather than midwtb and adds a source field.
     */
    @FormUrlEncoded
    @POST("wtb/wrongtopic/updateWrongReason")
    Observable<BaseResponse> updateWrongReason(
            @Field("topicId") String topicId,
            @Field("source") int source,
            @Field("wrongReasonCode") int wrongReasonCode
    );

    /**
     * Form-encoded variant of the feedback call; the overload below posts to the same path with a
     * FeedBackRequestBody instead of separate fields.
     */
    @FormUrlEncoded
    @POST("midtsp/common/getWtbFeedBack")
    @Deprecated
    Observable<BaseResponse> feedback(
        @Field("topicId") String topicId,
        @Field("title") String title,
        @Field("errorType") String error,
        @Field("moreDetail") String detail,
        @Field("status") int status,
        @Field("gradeCode") String gradeCode,
        @Field("phaseCode") String phaseCode,
        @Field("subjectCode") String subjectCode,
        @Field("sn") String sn,
            @Field("source") int source,
            @Field("topicNumber") String topicNumber);

    /**
     * Sends the request object as the body, so the field names come from FeedBackRequestBody
     * through the converter.
     */
    @POST("midtsp/common/getWtbFeedBack")
    Observable<BaseResponse> feedback(
            @Body FeedBackRequestBody body);

    /**
     * Same path and fields as the form-encoded feedback call, plus contentTxt.
     */
    @FormUrlEncoded
    @POST("midtsp/common/getWtbFeedBack")
    Observable<BaseResponse> getWtbFeedBack(
            @Field("topicId") String topicId,
            @Field("title") String title,
            @Field("contentTxt") String contentTxt,
            @Field("errorType") String error,
            @Field("moreDetail") String detail,
            @Field("status") int status,
            @Field("gradeCode") String gradeCode,
            @Field("phaseCode") String phaseCode,
            @Field("subjectCode") String subjectCode,
            @Field("sn") String sn,
            @Field("source") int source,
            @Field("topicNumber") String topicNumber);

    /**
     * @param url 资源url
     */
    @FormUrlEncoded
    @POST("/config/report/watchVideo")
    Observable<BaseResponse> watchVideo(
        @Field("name") String name,
        @Field("phaseCode") String phaseCode,
        @Field("gradeCode") String gradeCode,
        @Field("url") String url,
        @Field("watchTime") Long watchTime,
        @Field("watchDuring") Long watchDuring,
        @Field("source") String source);

    /**
     * 提交反馈
     */
    @POST("errorQuestion/question/submitCorrectFeedBack")
    Observable<BaseResponse> correctResultFeedback(
        @Body CorrectFeedbackRequestBean correctFeedbackRequestBean);

    /**
     * 提交问卷
     */
    @POST("errorQuestion/question/insertQuestionnaire")
    Observable<BaseResponse> insertQuestionnaire(
        @Body InsertQuestionnaireRequest questionnairerequest);

    /**
     * 提交微课记录
     */
    @POST("midtsp/common/insertWeikeRecord")
    Observable<IntResponse> insertWeikeRecord(
            @Body InsertWeikeRecordRequest weikerequest);

    /**
     * 手写记录上传
     */
    @POST("wordsDictation/upload/handwritingRecord")
    Observable<BaseResponse> uploadHandWriteRecord(
            @Body LogRequestBean logRequestBean);

    /**
     * 分析题整理反馈
     */
    @FormUrlEncoded
    @POST("errorQuestion/question/analysisFeedBack")
    Observable<BaseResponse> analysisFeedBack(
            @Field("topicId") String topicId,
            @Field("gradeCode") String gradeCode,
            @Field("phaseCode") String phaseCode,
            @Field("subjectCode") String subjectCode,
            @Field("source") int source,
            @Field("moduleType") int type,
            @Field("scenesType") int scenesType,
            @Field("analysisResult") int result
    );

    /**
     * 视频学习统计上报
     */
    @POST("/reportV2/record/insertVideoStudyInfo")
    Observable<BaseResponse> insertVideoStudyInfo(
            @Body InsertVideoStudyInfoRequest videwinfo);
}
