package com.iflytek.xxjhttp.helper;

import a.b.f_2;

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
import com.iflytek.xxjhttp.search.ResultBean$DataBean;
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

import e.c.c_2;
import e.c.l;
import e.c.m;
import e.c.q;

import java.util.List;

/**
 * Methods typed with XXJNetResultBean are checked when handled through XXJHttpCallback: a non-zero
 * status is delivered as a failure with its msg, not as success. Endpoints typed with their own
 * response classes, such as SimilarQuestionResponse or WrongListResponse, skip that status check
 * and always reach the success callback. Bare XXJNetResultBean results, as on deleteWrongTopic or
 * updateColorMark, carry only status and msg. getKnowledgeCard and getKnowledgeCardEnglish take
 * the same GetWeiKeInfoRequest but differ in path prefix and response type. getWeikeInfos and
 * getKnowledgeCardEnglish share the xxj/midengtsp prefix. getQuestionsByIDS and getSameQuestion
 * both return GetQuestionListResponse. fetchStrokeDayRecommend and fetchStrokeRecommendHistory
 * both return RecommendResponse. Paths are written without a leading slash.
 */
public interface XXJHttpService {

    /**
     * 获取微课信息
     */
    @q(a = "xxj/midengtsp/common/getWeikeInfos")
    f_2<GetWeiKeInfoResponse> getWeikeInfos(@l GetWeiKeInfoRequest request);

    /**
     * 获取具体环节具体微课视频
     */
    @q(a = "midtsp/common/getKnowledgeCard")
    f_2<GetWeiKeInfoResponseNew> getKnowledgeCard(@l GetWeiKeInfoRequest request);

    /**
     * 获取英语对应环节具体微课视频
     */
    @q(a = "xxj/midengtsp/common/getKnowledgeCard")
    f_2<GetWeiKeInfoResponseEnglish> getKnowledgeCardEnglish(@l GetWeiKeInfoRequest request);

    /**
     * 获取对应目录下的单元章节
     */
    @q(a = "xxj/midengtsp/section/getUnitChapter")
    f_2<GetUnitChapterResponse> getUnitChapter(@l GetUnitChapterRequest request);

    /**
     * 只需要传递一个bookId就可以获取到对应的分单元下的所有书籍类别id
     *
     * @param bookId bookId
     */
    @m
    @q(a = "recitewords/book/getUnifyBookUnitList")
    f_2<UnifyBookUnitListResponse> getUnifyBookUnitList(@c_2(a = "bookId") String bookId);

    /**
     * 获取教材信息
     */
    @m
    @q(a = "recitewords/book/getUnifyCatalogList")
    f_2<UnifyCatalogListResponse> getUnifyCatalogList(@c_2(a = "phaseCode") String phaseCode);

    /**
     * 诗词大会搜索
     * poem/learning/searchPoemInfo
     */
    @q(a = "poem/learning/searchPoemInfo")
    f_2<SearchResponse> searchPoemInfo(@l SearchRequest request);

    /**
     * poem/learning/getPoemInfos
     * <p>
     * 获取诗词列表
     */
    @q(a = "poem/learning/getPoemInfos")
    f_2<PoetryInfosListResponse> getPoetryInfos(@l PoetryInfosListRequest request);

    /**
     * poem/learning/getPoemTypes
     * <p>
     * 获取诗词类型
     */
    @m
    @q(a = "poem/learning/getPoemTypes")
    f_2<PoetryTypesResponse> getPoetryTypes();

    /**
     * poem/learning/getPoemDetail
     * <p>
     * 诗歌详情
     */
    @q(a = "poem/learning/getPoemDetail")
    f_2<PoetryDetailResponse> getPoemDetail(@l PoetryDetailRequest request);


    /**
     * 获取对应词的单词信息
     */
    @m
    @q(a = "midrecitewords/newWord/getWordInfo")
    f_2<XXJNetResultBean<List<WordDetail>>> getWordInfo(@c_2(a = "wordName") String wordName);

    /**
     * 生词本生词添加计划
     *
     * @param wordId 单词id
     * @param yytId  用户yyt id
     */
    @m
    @q(a = "midrecitewords/newWord/insertWord")
    f_2<XXJNetResultBean<Integer>> insertNewWord(@c_2(a = "wordId") int wordId, @c_2(a = "yytId") int yytId);

    /**
     * 获取生词列表
     *
     * @param offset 查询坐标
     * @param count  每页数量
     */
    @m
    @q(a = "midrecitewords/newWord/getWordList")
    f_2<XXJNetResultBean<PlanWordDetail>> getWordList(@c_2(a = "offset") int offset, @c_2(a = "count") int count);

    /**
     * 删除单词
     */
    @q(a = "midrecitewords/newWord/deleteWord")
    f_2<XXJNetResultBean> deleteWordsFromXXJ(@l DeleteRequest request);

    /**
     * 获取相似题
     */
    @q(a = "ask/search/searchSimilarQuestions")
    f_2<SimilarQuestionResponse> searchSimilarQuestions(@l SimilarQuestionRequest request);

    /**
     * 智能拍照
     */
    @q(a = "thirdPrint/search/getQuestionByImage")
    f_2<XXJNetResultBean<OcrQuestionOutput>> getQuestionByImage(@l SearchQuesInput request);

    /**
     * 整页拍照搜题
     */
    @m
    @q(a = "thirdPrint/search/fullPageSearch")
    f_2<FullSearchResponse> fullPageSearch(@c_2(a = "deviceId") String deviceId,
                                           @c_2(a = "imagePath") String imagePath,
                                           @c_2(a = "productOrigin") String productOrigin);

    /**
     * 添加错题本记录接口
     */
    @q(a = "thirdPrint/wrongTopic/insertWrongTopic")
    f_2<InsertWrongNoteResponse> insertWrongTopic(@l WrongTopicInput request);

    /**
     * 根据id查询具体题目详情
     */
    @q(a = "thirdPrint/search/getQuestionById")
    f_2<XXJNetResultBean<ResultBean$DataBean>> getQuestionById(@l GetQuestionByIDInput request);

    /**
     * 删除错题本的接口
     */
    @q(a = "thirdPrint/wrongTopic/deleteWrongTopic")
    f_2<XXJNetResultBean> deleteWrongTopic(@l DeleteWrongNoteByIDInput request);

    /**
     * 获取错题本错题列表
     */
    @q(a = "thirdPrint/wrongTopic/getUserWrongTopics")
    f_2<WrongListResponse> getUserWrongTopics(@l WrongListRequestInput request);

    /**
     * 根据id批量获取题目
     */
    @q(a = "midtsp/common/getQuestions")
    f_2<GetQuestionListResponse> getQuestionsByIDS(@l GetQuestionsRequest request);

    /**
     * 实时同步错题的掌握状态
     */
    @q(a = "thirdPrint/wrongTopic/updateWrongTopicStatus")
    f_2<XXJNetResultBean> updateWrongTopicStatus(@l UpdateWrongStatusInput request);

    /**
     * 修改错题学习进度
     */
    @q(a = "thirdPrint/wrongTopic/updateColorMark")
    f_2<XXJNetResultBean> updateColorMark(@l UpdateColorInput request);

    /**
     * 获取考试类别、考试类别下的环节
     */
    @q(a = "thirdPrint/wrongTopic/getUserSubjectWrongTopic")
    f_2<SubjectReviewResponse> getSubAndReviewsByGrade(@l SubAndReviewsByGradeInput request);

    /**
     * 获取同款级同环节的题
     */
    @m
    @q(a = "midwtb/practice/getStrongerTopics")
    f_2<GetQuestionListResponse> getSameQuestion(@c_2(a = "topicId") String topicId);

    /**
     * 添加一道错题至错题本（同款级同环节的题）
     */
    @q(a = "thirdPrint/wrongTopic/insertSimilarWrongTopic")
    f_2<InsertWrongNoteResponse> insertSameQuestion(@l InsertRecordsRequest request);

    /**
     * 修改错误原因
     */
    @q(a = "thirdPrint/wrongTopic/updateWrongTopicReasonCode")
    f_2<XXJNetResultBean> updateWrongTopicReasonCode(@l UpdateWrongReasonInput request);

    /**
     * 获取错题来源
     */
    @m
    @q(a = "thirdPrint/wrongTopic/getWrongTopicSources")
    f_2<WrongTopicSourceResponse> getWrongTopicSources(@c_2(a = "phaseCode") String phaseCode);

    /**
     * 获取错误原因
     */
    @m
    @q(a = "thirdPrint/wrongTopic/getSubjectWrongReasons")
    f_2<WrongReasonCodeResponse> getSubjectWrongReasons();

    /**
     * 获取目录
     */
    @m
    @q(a = "midtsp/common/getBookContents")
    f_2<CatalogResponse> getBookContents(@c_2(a = "subjectCode") String subjectCode,
                                         @c_2(a = "areaCode") String areaCode);

    /**
     * 获取每日推荐
     */
    @m
    @q(a = "cstroke/character/getRecommend")
    f_2<RecommendResponse> fetchStrokeDayRecommend();

    /**
     * 获取历史推荐
     */
    @m
    @q(a = "cstroke/character/getRecommendHistory")
    f_2<RecommendResponse> fetchStrokeRecommendHistory();

    /**
     * 获取汉字笔顺信息
     * API地址：/cstroke/character/getCharacterDetail
     */
    @q(a = "cstroke/character/getCharacterDetail")
    f_2<CharacterDetailResponse> getStrokeCharacterDetail(@l CharacterDetailRequest character);

    /**
     * 第三方用户登录
     */
    @q(a = "business-user/auth/thirdUserLogin")
    f_2<XXJNetResultBean<LoginOutput>> xxJUserLogin(@l LoginInput request);
}
