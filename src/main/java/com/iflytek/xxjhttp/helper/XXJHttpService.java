/*
 * Declares the Retrofit endpoints used by this module, grouped by path prefix: knowledge cards and
 * teaching materials, word books, poems, photo search and the wrong-topic book, stroke order, and
 * third-party login. Every method is a POST that returns an RxJava2 Observable. Methods taking
 * @Body send the request object as the converted body, and methods with @Field send form-encoded
 * fields instead. No path starts with a slash, so each resolves relative to the path of the base
 * URL the Retrofit instance was built with. Some methods return XXJNetResultBean, whose status
 * XXJHttpCallback checks, and the others return their own response types.
 */
package com.iflytek.xxjhttp.helper;

import io.reactivex.Observable;

import com.iflytek.xxjhttp.chinesestroke.CharacterDetailRequest;
import com.iflytek.xxjhttp.chinesestroke.CharacterDetailResponse;
import com.iflytek.xxjhttp.chinesestroke.RecommendResponse;
import com.iflytek.xxjhttp.engknowledgecard.GetUnitChapterRequest;
import com.iflytek.xxjhttp.engknowledgecard.GetUnitChapterResponse;
import com.iflytek.xxjhttp.engknowledgecard.UnifyBookUnitListResponse;
import com.iflytek.xxjhttp.engknowledgecard.UnifyCatalogListResponse;
import com.iflytek.xxjhttp.knowledgecard.CatalogResponse;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoRequest;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponse;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseEnglish;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseNew;
import com.iflytek.xxjhttp.login.LoginInput;
import com.iflytek.xxjhttp.login.LoginOutput;
import com.iflytek.xxjhttp.newwords.DeleteRequest;
import com.iflytek.xxjhttp.newwords.PlanWordDetail;
import com.iflytek.xxjhttp.newwords.WordDetail;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailRequest;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailResponse;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListRequest;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;
import com.iflytek.xxjhttp.poetryworld.PoetryTypesResponse;
import com.iflytek.xxjhttp.poetryworld.SearchRequest;
import com.iflytek.xxjhttp.poetryworld.SearchResponse;
import com.iflytek.xxjhttp.search.FullSearchResponse;
import com.iflytek.xxjhttp.search.GetQuestionByIDInput;
import com.iflytek.xxjhttp.search.OcrQuestionOutput;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.search.SearchQuesInput;
import com.iflytek.xxjhttp.search.WrongTopicInput;
import com.iflytek.xxjhttp.wrongnote.DeleteWrongNoteByIDInput;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;
import com.iflytek.xxjhttp.wrongnote.GetQuestionsRequest;
import com.iflytek.xxjhttp.wrongnote.InsertRecordsRequest;
import com.iflytek.xxjhttp.wrongnote.InsertWrongNoteResponse;
import com.iflytek.xxjhttp.wrongnote.SimilarQuestionRequest;
import com.iflytek.xxjhttp.wrongnote.SimilarQuestionResponse;
import com.iflytek.xxjhttp.wrongnote.SubAndReviewsByGradeInput;
import com.iflytek.xxjhttp.wrongnote.SubjectReviewResponse;
import com.iflytek.xxjhttp.wrongnote.UpdateColorInput;
import com.iflytek.xxjhttp.wrongnote.UpdateWrongReasonInput;
import com.iflytek.xxjhttp.wrongnote.UpdateWrongStatusInput;
import com.iflytek.xxjhttp.wrongnote.WrongListRequestInput;
import com.iflytek.xxjhttp.wrongnote.WrongListResponse;
import com.iflytek.xxjhttp.wrongnote.WrongReasonCodeResponse;
import com.iflytek.xxjhttp.wrongnote.WrongTopicSourceResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * Retrofit implements this interface at runtime as a proxy, for example through
 * XXJServiceHelper.getHttpService. With the synchronous RxJava2 adapter factory used there, a
 * request is sent only when the returned Observable is subscribed, and it runs on the subscribing
 * thread. Each new subscription sends the request again. Int fields are sent as their decimal
 * text, so wordId 12 becomes the form pair wordId=12. getKnowledgeCard and getKnowledgeCardEnglish
 * post to paths with the same name under different prefixes and decode into different response
 * types.
 */
public interface XXJHttpService {

    /**
     * 获取微课信息
     */
    @POST("xxj/midengtsp/common/getWeikeInfos")
    Observable<GetWeiKeInfoResponse> getWeikeInfos(@Body GetWeiKeInfoRequest request);

    /**
     * 获取具体环节具体微课视频
     */
    @POST("midtsp/common/getKnowledgeCard")
    Observable<GetWeiKeInfoResponseNew> getKnowledgeCard(@Body GetWeiKeInfoRequest request);

    /**
     * 获取英语对应环节具体微课视频
     */
    @POST("xxj/midengtsp/common/getKnowledgeCard")
    Observable<GetWeiKeInfoResponseEnglish> getKnowledgeCardEnglish(@Body GetWeiKeInfoRequest request);

    /**
     * 获取对应目录下的单元章节
     */
    @POST("xxj/midengtsp/section/getUnitChapter")
    Observable<GetUnitChapterResponse> getUnitChapter(@Body GetUnitChapterRequest request);

    /**
     * 只需要传递一个bookId就可以获取到对应的分单元下的所有书籍类别id
     *
     * @param bookId bookId
     */
    @FormUrlEncoded
    @POST("recitewords/book/getUnifyBookUnitList")
    Observable<UnifyBookUnitListResponse> getUnifyBookUnitList(@Field("bookId") String bookId);

    /**
     * 获取教材信息
     */
    @FormUrlEncoded
    @POST("recitewords/book/getUnifyCatalogList")
    Observable<UnifyCatalogListResponse> getUnifyCatalogList(@Field("phaseCode") String phaseCode);

    /**
     * 诗词大会搜索
     * poem/learning/searchPoemInfo
     */
    @POST("poem/learning/searchPoemInfo")
    Observable<SearchResponse> searchPoemInfo(@Body SearchRequest request);

    /**
     * poem/learning/getPoemInfos
     * <p>
     * 获取诗词列表
     */
    @POST("poem/learning/getPoemInfos")
    Observable<PoetryInfosListResponse> getPoetryInfos(@Body PoetryInfosListRequest request);

    /**
     * poem/learning/getPoemTypes
     * <p>
     * 获取诗词类型
     */
    // No @FormUrlEncoded here: Retrofit rejects a form without fields.
    @POST("poem/learning/getPoemTypes")
    Observable<PoetryTypesResponse> getPoetryTypes();

    /**
     * poem/learning/getPoemDetail
     * <p>
     * 诗歌详情
     */
    @POST("poem/learning/getPoemDetail")
    Observable<PoetryDetailResponse> getPoemDetail(@Body PoetryDetailRequest request);


    /**
     * 获取对应词的单词信息
     */
    @FormUrlEncoded
    @POST("midrecitewords/newWord/getWordInfo")
    Observable<XXJNetResultBean<List<WordDetail>>> getWordInfo(@Field("wordName") String wordName);

    /**
     * 生词本生词添加计划
     *
     * @param wordId 单词id
     * @param yytId  用户yyt id
     */
    @FormUrlEncoded
    @POST("midrecitewords/newWord/insertWord")
    Observable<XXJNetResultBean<Integer>> insertNewWord(@Field("wordId") int wordId, @Field("yytId") int yytId);

    /**
     * 获取生词列表
     *
     * @param offset 查询坐标
     * @param count  每页数量
     */
    @FormUrlEncoded
    @POST("midrecitewords/newWord/getWordList")
    Observable<XXJNetResultBean<PlanWordDetail>> getWordList(@Field("offset") int offset, @Field("count") int count);

    /**
     * 删除单词
     */
    @POST("midrecitewords/newWord/deleteWord")
    Observable<XXJNetResultBean> deleteWordsFromXXJ(@Body DeleteRequest request);

    /**
     * 获取相似题
     */
    @POST("ask/search/searchSimilarQuestions")
    Observable<SimilarQuestionResponse> searchSimilarQuestions(@Body SimilarQuestionRequest request);

    /**
     * 智能拍照
     */
    @POST("thirdPrint/search/getQuestionByImage")
    Observable<XXJNetResultBean<OcrQuestionOutput>> getQuestionByImage(@Body SearchQuesInput request);

    /**
     * 整页拍照搜题
     */
    @FormUrlEncoded
    @POST("thirdPrint/search/fullPageSearch")
    Observable<FullSearchResponse> fullPageSearch(@Field("deviceId") String deviceId,
                                           @Field("imagePath") String imagePath,
                                           @Field("productOrigin") String productOrigin);

    /**
     * 添加错题本记录接口
     */
    @POST("thirdPrint/wrongTopic/insertWrongTopic")
    Observable<InsertWrongNoteResponse> insertWrongTopic(@Body WrongTopicInput request);

    /**
     * 根据id查询具体题目详情
     */
    @POST("thirdPrint/search/getQuestionById")
    Observable<XXJNetResultBean<ResultBean.DataBean>> getQuestionById(@Body GetQuestionByIDInput request);

    /**
     * 删除错题本的接口
     */
    @POST("thirdPrint/wrongTopic/deleteWrongTopic")
    Observable<XXJNetResultBean> deleteWrongTopic(@Body DeleteWrongNoteByIDInput request);

    /**
     * 获取错题本错题列表
     */
    @POST("thirdPrint/wrongTopic/getUserWrongTopics")
    Observable<WrongListResponse> getUserWrongTopics(@Body WrongListRequestInput request);

    /**
     * 根据id批量获取题目
     */
    @POST("midtsp/common/getQuestions")
    Observable<GetQuestionListResponse> getQuestionsByIDS(@Body GetQuestionsRequest request);

    /**
     * 实时同步错题的掌握状态
     */
    @POST("thirdPrint/wrongTopic/updateWrongTopicStatus")
    Observable<XXJNetResultBean> updateWrongTopicStatus(@Body UpdateWrongStatusInput request);

    /**
     * 修改错题学习进度
     */
    @POST("thirdPrint/wrongTopic/updateColorMark")
    Observable<XXJNetResultBean> updateColorMark(@Body UpdateColorInput request);

    /**
     * 获取考试类别、考试类别下的环节
     */
    @POST("thirdPrint/wrongTopic/getUserSubjectWrongTopic")
    Observable<SubjectReviewResponse> getSubAndReviewsByGrade(@Body SubAndReviewsByGradeInput request);

    /**
     * 获取同款级同环节的题
     */
    @FormUrlEncoded
    @POST("midwtb/practice/getStrongerTopics")
    Observable<GetQuestionListResponse> getSameQuestion(@Field("topicId") String topicId);

    /**
     * 添加一道错题至错题本（同款级同环节的题）
     */
    @POST("thirdPrint/wrongTopic/insertSimilarWrongTopic")
    Observable<InsertWrongNoteResponse> insertSameQuestion(@Body InsertRecordsRequest request);

    /**
     * 修改错误原因
     */
    @POST("thirdPrint/wrongTopic/updateWrongTopicReasonCode")
    Observable<XXJNetResultBean> updateWrongTopicReasonCode(@Body UpdateWrongReasonInput request);

    /**
     * 获取错题来源
     */
    @FormUrlEncoded
    @POST("thirdPrint/wrongTopic/getWrongTopicSources")
    Observable<WrongTopicSourceResponse> getWrongTopicSources(@Field("phaseCode") String phaseCode);

    /**
     * 获取错误原因
     */
    // No @FormUrlEncoded here: Retrofit rejects a form without fields.
    @POST("thirdPrint/wrongTopic/getSubjectWrongReasons")
    Observable<WrongReasonCodeResponse> getSubjectWrongReasons();

    /**
     * 获取目录
     */
    @FormUrlEncoded
    @POST("midtsp/common/getBookContents")
    Observable<CatalogResponse> getBookContents(@Field("subjectCode") String subjectCode,
                                         @Field("areaCode") String areaCode);

    /**
     * 获取每日推荐
     */
    // No @FormUrlEncoded here: Retrofit rejects a form without fields.
    @POST("cstroke/character/getRecommend")
    Observable<RecommendResponse> fetchStrokeDayRecommend();

    /**
     * 获取历史推荐
     */
    // No @FormUrlEncoded here: Retrofit rejects a form without fields.
    @POST("cstroke/character/getRecommendHistory")
    Observable<RecommendResponse> fetchStrokeRecommendHistory();

    /**
     * 获取汉字笔顺信息
     * API地址：/cstroke/character/getCharacterDetail
     */
    @POST("cstroke/character/getCharacterDetail")
    Observable<CharacterDetailResponse> getStrokeCharacterDetail(@Body CharacterDetailRequest character);

    /**
     * 第三方用户登录
     */
    @POST("business-user/auth/thirdUserLogin")
    Observable<XXJNetResultBean<LoginOutput>> xxJUserLogin(@Body LoginInput request);
}
