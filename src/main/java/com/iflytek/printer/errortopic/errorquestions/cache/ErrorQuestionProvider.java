/*
 * Keeps in-memory caches of error-question data and sends the network requests that load and edit
 * it, through one shared instance. Two maps hold the state. One holds question lists keyed by
 * phase and force flag. The other holds question groups keyed by the caller's cache key, which
 * loadGroup also sends as the subject code. The load methods answer from these maps when they hold
 * entries; otherwise they build a request input, wrap the caller's callbacks in callback objects
 * that receive this provider, and subscribe through HttpHelper's service. The find and update
 * methods edit cached entries in place and send no request.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import android.text.TextUtils;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorQuestionDetail;
import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorSummaryList;
import com.iflytek.printer.errortopic.errorquestions.cache.model.TopicSourceItem;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.callback.IRequestError;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.wrongnote.DeleteWrongNoteByIDInput;
import com.iflytek.xxjhttp.wrongnote.SubAndReviewsByGradeInput;
import com.iflytek.xxjhttp.wrongnote.SubjectReviewResponse;
import com.iflytek.xxjhttp.wrongnote.UpdateColorInput;
import com.iflytek.xxjhttp.wrongnote.UpdateWrongReasonInput;
import com.iflytek.xxjhttp.wrongnote.UpdateWrongStatusInput;
import com.iflytek.xxjhttp.wrongnote.WrongListRequestInput;
import com.iflytek.xxjhttp.wrongnote.WrongListResponse;
import com.iflytek.xxjhttp.wrongnote.WrongReasonCodeResponse;
import com.iflytek.xxjhttp.wrongnote.WrongReasonEntity;
import com.iflytek.xxjhttp.wrongnote.WrongTopicSourceResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ErrorQuestionProvider {

    public final String logTag = "ErrorQuestionProvider";

    /**
     * Lists for loadQuestionList, keyed like "mapkey_full_0" or "mapkey_07_1"; cleared only by
     * clearAll.
     */
    public Map<String, List<TopicSourceItem>> questionListCache = new HashMap<>();
    /**
     * Groups keyed by the cacheKey given to loadGroup. findQuestion, updateReviseStatus and
     * updateQuestion search and change the ErrorQuestionDetail objects here in place, so holders
     * of the same group object see the edits.
     */
    public Map<String, ErrorSummaryList> groupCache = new HashMap<>();

    public static ErrorQuestionProvider instance;
    /**
     * Each subscriber built in this class is given this holder, so all pending requests share it.
     */
    public io.reactivex.disposables.CompositeDisposable requestHolder = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Creates the shared instance on the first call and returns the same one afterwards; the field
     * is public and can also be assigned directly.
     */
    public static ErrorQuestionProvider getInstance() {
        if (instance == null) {
            instance = new ErrorQuestionProvider();
        }
        return instance;
    }


    /**
     * Matches entries whose updateTime equals questionID. It searches the group named by qgroupID
     * first, then every other cached group, and returns the first hit as a QuestionDetail, or null
     * after logging when no group holds it.
     */
    public QuestionDetail findQuestion(long questionID, String qgroupID) {

        //先在指定的group找
        ErrorQuestionDetail result = null;
        ErrorSummaryList group = groupCache.get(qgroupID);
        if (group != null && group.getTopics() != null) {
            for (int i = 0; i < group.getTopics().size(); i++) {
                ErrorQuestionDetail detailTemp = group.getTopics().get(i);
                if (detailTemp != null && detailTemp.getUpdateTime() == questionID) {
                    result = detailTemp;
                    break;
                }
            }
        }
        // Fallback scan over HashMap entries, whose order is unspecified, so if two groups hold
        // the same id either may be returned.
        if (result == null) {
            // 再所有其他group里边找
            Iterator<Map.Entry<String, ErrorSummaryList>> it = groupCache.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ErrorSummaryList> _temp = it.next();
                String _qgroupID = _temp.getKey();
                ErrorSummaryList _group = _temp.getValue();
                if (!_qgroupID.equals(qgroupID) && _group != null && _group.getTopics() != null) {
                    for (int i = 0; i < _group.getTopics().size(); i++) {
                        ErrorQuestionDetail detailTemp = _group.getTopics().get(i);
                        if (detailTemp != null && detailTemp.getUpdateTime() == questionID) {
                            result = detailTemp;
                            break;
                        }
                    }
                }
                // Stops the outer loop as soon as the inner loop has found a match.
                if (result != null) {
                    break;
                }
            }
        }
        if (result == null) {
            LogUtils.log("XXXX", "出现异常了。");
        }
        return result;
    }

    public void updateReviseStatus(QuestionDetail question, int checkedStatus) {
        // The group key used here is the question's content value. A missing group leaves
        // everything unchanged.
        ErrorSummaryList group = groupCache.get(question.getContent());
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getTopics().size(); i++) {
            ErrorQuestionDetail detail = group.getTopics().get(i);
            // Only the first entry with the same updateTime is changed. checked follows the
            // status: 1 sets it true, and any other value such as 0 or 2 sets it false.
            if (detail.getUpdateTime() == question.getUpdateTime()) {
                detail.setCorrectStatus(checkedStatus);
                if (checkedStatus == 1) {
                    detail.setChecked(true);
                } else {
                    detail.setChecked(false);
                }
                break;
            }
        }
    }

    /**
     * 参数为 null 或 -1 时不修改对应字段
     */
    public void updateQuestion(QuestionDetail question, String reasonCode, String getGradeCode, int SourceCode, int checkStatus) {
        // Looks up the group by question content, then updates the first entry with matching
        // updateTime. checkStatus is stored as errorCount and getGradeCode as sourceRef. Example:
        // updateQuestion(q, null, "07", -1, -1) changes only sourceRef to "07".
        ErrorSummaryList group = groupCache.get(question.getContent());

        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getTopics().size(); i++) {
            ErrorQuestionDetail detail = group.getTopics().get(i);
            if (detail.getUpdateTime() == question.getUpdateTime()) {
                if (checkStatus != -1) {
                    detail.setErrorCount(checkStatus);
                }
                if (SourceCode != -1) {
                    detail.setSourceCode(SourceCode);
                }
                if (getGradeCode != null) {
                    detail.setSourceRef(getGradeCode);
                }
                if (reasonCode != null) {
                    detail.setWrongReason(reasonCode);
                }

                break;
            }
        }
    }

    public void clearGroups() {
        groupCache.clear();
    }

    public void clearAll() {
        questionListCache.clear();
        clearGroups();
    }

    /**
     * @param isForceAll true表示强制刷新所有
     */
    public void loadQuestionList(String phaseCode, boolean isForceAll, IRequestSuccess<List<TopicSourceItem>> success, IRequestError error) {
        // An empty or null phaseCode becomes "full", so the key is "mapkey_full_0" when not forced
        // and "mapkey_full_1" when forced.
        String keyCode = TextUtils.isEmpty(phaseCode) ? "full" : phaseCode;
        String cacheKey = "mapkey_" + keyCode + "_" + (isForceAll ? "1" : "0");
        List<TopicSourceItem> newFullList = questionListCache.get(cacheKey);
        // Cached data is used only when not forced and the list has entries; the callback then
        // runs at once on the calling thread, and a null success is skipped.
        if (!isForceAll && newFullList != null && newFullList.size() > 0) {
            //仅仅返回缓存
            if (success != null) {
                success.onCallSuccess(newFullList);
            }
        } else {
            // The account's phase code is sent as the phase, and the phaseCode argument is sent as
            // the grade code. The callbacks get the cache key and force flag.
            loadSubjectReviews(AccountManagerImpl.getInstance().getUserInfo().getPhaseCode(),
                    phaseCode,
                    new SubjectListCallback(this, isForceAll, cacheKey, success, error),
                    new InvalidCategoryFailCallback(this, error)
            );
        }
    }

    /**
     * Reads the current filter (time range, revise status, reason codes, subject ids, grade) from
     * ErrorQuestionFilter on every call, then either returns the cached group or requests a page
     * with cacheKey as the subject code.
     */
    public void loadGroup(String cacheKey, boolean isForceRefresh, IRequestSuccess<ErrorSummaryList> success, IRequestError error) {
        ErrorSummaryList group = groupCache.get(cacheKey);
        long startTime = ErrorQuestionFilter.getInstance().getTimeThreshold(); //获取到用户选择的时间
        long endTime = ErrorQuestionFilter.getInstance().getExpireTime(); //获取到用户选择的时间
        int status = ErrorQuestionFilter.getInstance().getReviewStatus(); //获取订正状态
        List<Integer> wrongReasonCode = ErrorQuestionFilter.getInstance().getTopicIds();


        List<Integer> sourceCodeList = ErrorQuestionFilter.getInstance().getSubjectIds();
        // An empty subject filter falls back to the source codes held by WrongTopicCacheManager.
        if (sourceCodeList.size() == 0) {
            sourceCodeList = WrongTopicCacheManager.getInstance().getSourceCodes();
        }


        String getGradeCode = ErrorQuestionFilter.getInstance().getGradeCode(); //获取到用户选择的年级
        String phaseCode = AccountManagerImpl.getInstance().getUserInfo().getPhaseCode();
        // Uses "03" when the account has no phase code.
        if (TextUtils.isEmpty(phaseCode)) {
            phaseCode = "03";
        }
        // The forced path reads the cached group's topic count, so a group must already be cached
        // under cacheKey.
        if (isForceRefresh) {
            //按已加载的数量计算下一页
            int page = (group.getTopics().size() + 10 - 1) / 10 + 1;
            loadWrongList(page,
                    sourceCodeList,
                    wrongReasonCode,
                    getGradeCode,
                    phaseCode,
                    cacheKey,
                    status,
                    10,
                    startTime,
                    endTime,
                    new WrongListCallback(this, group, cacheKey, success),
                    new ListFailCallback(this, error)
            );
        } else {
            // Without force, a cached non-empty group is returned at once; otherwise page 1 is
            // fetched with the reload callbacks.
            if (group != null && group.getTopics().size() > 0) {
                //有缓存，直接返回
                if (success != null) {
                    success.onCallSuccess(group);
                }
            } else {
                loadWrongList(1,
                        sourceCodeList,
                        wrongReasonCode,
                        getGradeCode,
                        phaseCode,
                        cacheKey,
                        status,
                        10,
                        startTime,
                        endTime,
                        new WrongListReloadCallback(this, cacheKey, success),
                        new ReloadFailCallback(this, error)
                );
            }
        }
    }

    /**
     * Sends a revise-status update for qid, 1 when isReview is true and 0 otherwise, and reports
     * back through the update callbacks.
     */
    public void fetchUrl(long qid, boolean isReview, IRequestSuccess<String> callBack, IRequestError error) {
        updateWrongStatus(qid,
                isReview ? 1 : 0,
                new UpdateSuccessCallback(this, callBack),
                new UpdateFailCallback(this, error)
        );

    }

    public void changeColorMark(long qid, int type, int colorMark, IRequestSuccess<String> successCallback, IRequestError error) {

        // Passes type and colorMark through unchanged to the color-mark request.
        updateColorMark(qid,
                type,
                colorMark,
                new ClearSuccessCallback(this, successCallback),
                new SubjectFailCallback(this, error));

    }

    /**
     * 获取错误原因字典表
     */
    public void loadReasonMap(IRequestSuccess<Map<String, List<WrongReasonEntity>>> successCallback, IRequestError error) {
        // Requests the reason-code dictionary; ReasonCodeCallback receives the raw response and
        // hands a map keyed by String to successCallback.
        loadReasonCodes(
                new ReasonCodeCallback(this, successCallback),
                new ForwardFailCallback(this, error));
    }

    public void loadTopicSources(IRequestSuccess<List<WrongTopicSourceResponse.WrongTopicSourceItem>> successCallback, IRequestError error) {
        // Requests sources for the account's phase code. Failures go to the caller's error callback.
        loadTopicSourcesByCode(AccountManagerImpl.getInstance().getUserInfo().getPhaseCode(),
                new TopicSourceCallback(this, successCallback),
                new ForwardFailCallback(this, error)
        );
    }

    /**
     * @param questionId
     * @param params     reasonCode:错误原因
     *                   gradeCode:年级
     *                   subjectCode:学科
     */
    public void updateWrongReason(long questionId, Map params, IRequestSuccess<String> onResultListener, IRequestError onErrorListener) {
        // The params keys read by submitWrongReason are reasonCode, subjectCode, sourceCode,
        // sourceDesc and gradeCode.
        submitWrongReason(questionId, params, new SubmitSuccessCallback(this, onResultListener), new SubmitFailCallback(this, onErrorListener));
    }

    public void deleteQuestion(long wrongId, IRequestSuccess<String> onResultListener, IRequestError onErrorListener) {
        deleteWrongNote(wrongId, new DeleteSuccessCallback(this, onResultListener), new DeleteFailCallback(this, onErrorListener));
    }

    /**
     * 获取学科等信息
     *
     * @param phaseCode
     */

    public void loadSubjectReviews(String phaseCode, String getGradeCode, final IRequestSuccess<SubjectReviewResponse> onResultListener, final IRequestError onErrorListener) {
        // The request type is fixed at 0. The phase and grade arrive in that order, and
        // loadQuestionList passes the account phase first.
        SubAndReviewsByGradeInput input = new SubAndReviewsByGradeInput();
        input.setGradeCode(getGradeCode);
        input.setPhaseCode(phaseCode);
        input.setType(0);
        // Wraps the listeners so the subscriber can report to them; the same wrapping is repeated
        // in each request method below.
        XXJHttpCallback xxjHttpCallback = new XXJHttpCallback(onResultListener, onErrorListener, null, null);
        XXJBaseSubscriber<SubjectReviewResponse> baseSubscriber = new XXJBaseSubscriber<>(
                null, xxjHttpCallback, requestHolder);

        // The request only starts on subscribe, after the scheduler transformer is applied.
        HttpHelper.getHttpService().getSubAndReviewsByGrade(input)
                .compose(new BaseSchedulerTransformer<SubjectReviewResponse>())
                .subscribe(baseSubscriber);
    }

    public void loadWrongList(int pageIndex, List<Integer> sourceCodeList, List<Integer> wrongReasonCode, String getGradeCode,
                              String phaseCode, String subjectCode, int reviseStatus,
                              int pageSize, long startTime, long endTime,
                              IRequestSuccess<WrongListResponse> success, IRequestError error) {

        // Copies each argument into the request. The page number is sent as a string, so page 3
        // becomes "3".
        WrongListRequestInput input = new WrongListRequestInput();
        input.setGradeCode(getGradeCode);
        input.setWrongReasonCode(wrongReasonCode);
        input.setPhaseCode(phaseCode);
        input.setSubjectCode(subjectCode);
        input.setReviseStatus(reviseStatus);
        input.setCurrentPage(pageIndex + "");
        input.setPageSize(pageSize);
        input.setPeriodStartTime(startTime);
        input.setPeriodEndTime(endTime);
        // sourceCodeList must not be null; an empty list is replaced by the cached source codes,
        // as loadGroup also does.
        if (sourceCodeList.size() == 0) {
            sourceCodeList = WrongTopicCacheManager.getInstance().getSourceCodes();
        }
        input.setSourceCode(sourceCodeList);
        input.setType(0);

        XXJHttpCallback xxjHttpCallback = new XXJHttpCallback(success, error, null, null);
        XXJBaseSubscriber<WrongListResponse> baseSubscriber = new XXJBaseSubscriber<>(
                null, xxjHttpCallback, requestHolder);

        HttpHelper.getHttpService().getUserWrongTopics(input)
                .compose(new BaseSchedulerTransformer<WrongListResponse>())
                .subscribe(baseSubscriber);
    }

    //更新错题订正状态
    public void updateWrongStatus(long id, int status, IRequestSuccess<XXJNetResultBean> success, IRequestError error) {

        UpdateWrongStatusInput input = new UpdateWrongStatusInput();
        input.setId(id);
        input.setReviseStatus(status);
        // Edit requests in this class send the same fixed product origin "4".
        input.setProductOrigin("4");
        XXJHttpCallback xxjHttpCallback = new XXJHttpCallback(success, error, null, null);
        XXJBaseSubscriber<XXJNetResultBean> baseSubscriber = new XXJBaseSubscriber<>(
                null, xxjHttpCallback, requestHolder);

        HttpHelper.getHttpService().updateWrongTopicStatus(input)
                .compose(new BaseSchedulerTransformer<XXJNetResultBean>())
                .subscribe(baseSubscriber);
    }


    public void updateColorMark(long id, int type, int colorMark, IRequestSuccess<XXJNetResultBean> success, IRequestError error) {

        UpdateColorInput input = new UpdateColorInput();
        input.setId(id);
        input.setType(type);
        input.setColorMark(colorMark);
        input.setProductOrigin("4");
        XXJHttpCallback xxjHttpCallback = new XXJHttpCallback(success, error, null, null);
        XXJBaseSubscriber<XXJNetResultBean> baseSubscriber = new XXJBaseSubscriber<>(
                null, xxjHttpCallback, requestHolder);

        HttpHelper.getHttpService().updateColorMark(input)
                .compose(new BaseSchedulerTransformer<XXJNetResultBean>())
                .subscribe(baseSubscriber);
    }


    public void loadReasonCodes(IRequestSuccess<WrongReasonCodeResponse> success, IRequestError error) {
        XXJHttpCallback xxjHttpCallback = new XXJHttpCallback(success, error, null, null);
        XXJBaseSubscriber<WrongReasonCodeResponse> baseSubscriber = new XXJBaseSubscriber<>(
                null, xxjHttpCallback, requestHolder);

        // This request takes no input and fetches the whole reason dictionary.
        HttpHelper.getHttpService().getSubjectWrongReasons()
                .compose(new BaseSchedulerTransformer<WrongReasonCodeResponse>())
                .subscribe(baseSubscriber);
    }


    public void loadTopicSourcesByCode(String phaseCode, IRequestSuccess<WrongTopicSourceResponse> success, IRequestError error) {
        XXJHttpCallback xxjHttpCallback = new XXJHttpCallback(success, error, null, null);
        XXJBaseSubscriber<WrongTopicSourceResponse> baseSubscriber = new XXJBaseSubscriber<>(
                null, xxjHttpCallback, requestHolder);

        HttpHelper.getHttpService().getWrongTopicSources(phaseCode)
                .compose(new BaseSchedulerTransformer<WrongTopicSourceResponse>())
                .subscribe(baseSubscriber);
    }


    /**
     * Each map key is optional. reasonCode and sourceCode are cast to int, so their values must be
     * Integer or a ClassCastException is thrown. subjectCode and gradeCode are set only when
     * non-empty.
     */
    public void submitWrongReason(long id, Map paramsMap, IRequestSuccess<XXJNetResultBean> success, IRequestError error) {

        UpdateWrongReasonInput input = new UpdateWrongReasonInput();
        if (paramsMap.get("reasonCode") != null) {
            int reasonCode = (int) paramsMap.get("reasonCode");
            input.setWrongReasonCode(reasonCode);
        }

        if (paramsMap.get("subjectCode") != null) {
            String subjectCode = (String) paramsMap.get("subjectCode");
            if (!TextUtils.isEmpty(subjectCode)) {
                input.setSubjectCode(subjectCode);
            }
        }

        if (paramsMap.get("sourceCode") != null) {
            int sourceCode = (int) paramsMap.get("sourceCode");
            input.setSourceCode(sourceCode);
            //有来源描述时才设置sourceDesc
            if (paramsMap.get("sourceDesc") != null) {
                String sourceDesc = (String) paramsMap.get("sourceDesc");
                input.setSourceDesc(sourceDesc);
            }
        }

        if (paramsMap.get("gradeCode") != null) {
            String gradeCode = (String) paramsMap.get("gradeCode");
            if (!TextUtils.isEmpty(gradeCode)) {
                input.setGradeCode(gradeCode);
            }
        }
        input.setId(id);
        input.setProductOrigin("4");
        XXJHttpCallback xxjHttpCallback = new XXJHttpCallback(success, error, null, null);
        // This method and deleteWrongNote use BaseSubscriber rather than XXJBaseSubscriber, with
        // the same arguments.
        BaseSubscriber<XXJNetResultBean> baseSubscriber = new BaseSubscriber<>(
                null, xxjHttpCallback, requestHolder);

        HttpHelper.getHttpService().updateWrongTopicReasonCode(input)
                .compose(new BaseSchedulerTransformer<XXJNetResultBean>())
                .subscribe(baseSubscriber);
    }

    public void deleteWrongNote(long id, IRequestSuccess<XXJNetResultBean> success, IRequestError error) {

        DeleteWrongNoteByIDInput input = new DeleteWrongNoteByIDInput();
        input.setId(id);
        // Type 0 matches the type sent by the list and subject requests.
        input.setType(0);
        input.setProductOrigin("4");
        XXJHttpCallback xxjHttpCallback = new XXJHttpCallback(success, error, null, null);
        BaseSubscriber<XXJNetResultBean> baseSubscriber = new BaseSubscriber<>(
                null, xxjHttpCallback, requestHolder);

        HttpHelper.getHttpService().deleteWrongTopic(input)
                .compose(new BaseSchedulerTransformer<XXJNetResultBean>())
                .subscribe(baseSubscriber);
    }


}
