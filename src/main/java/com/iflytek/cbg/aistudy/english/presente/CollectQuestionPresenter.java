/*
 * Sends a request that marks or unmarks a question topic as collected and reports the outcome to
 * an attached view. collectQuestion puts the user's grade and phase codes, the caller's source and
 * module codes, and a category code derived from the choice type into a CollectWrongTopicRequest.
 * It then sends the request through the shared HTTP service, composed with
 * BaseSchedulerTransformer. The success or error callback passes the topic id to the view, and the
 * subscriber is handed the disposable container fixed at construction.
 */
package com.iflytek.cbg.aistudy.english.presente;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.cbg.aistudy.practice.CollectWrongTopicRequest;
import com.iflytek.cbg.common.mvp.BasePresenter;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.framelib.utils.UIUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.disposables.DisposableContainer;

public class CollectQuestionPresenter extends BasePresenter<CollectQuestionPresenter.ICollectQuestionView> {

    /**
     * Source codes the caller passes as sourceCode; they are copied into the request unchanged,
     * and there is no constant for 3.
     */
    public static final int SOURCE_CODE_TSP = 1;

    public static final int SOURCE_CODE_SYNC_PRACTISE = 2;

    public static final int SOURCE_CODE_COLLEGE_ENTRANCE_EXAMINATION = 4;

    public static final int SOURCE_CODE_OFFLINE_WRONG_TOPIC = 5;

    public static final int SOURCE_CODE_THOUGHT_PRACTISE = 6;

    public static final int SOURCE_CODE_CHINESE_SYNC_PRACTISE = 7;

    /**
     * Module types the caller passes as moduleType; they are copied into the request unchanged.
     */
    public static final int MODULE_TYPE_UN_DEFINE = 0;

    public static final int MODULE_TYPE_SECTION_CLEAR = 1;//单元清

    public static final int MODULE_TYPE_CHAPTER_PRACTISE = 2;//专题通

    public static final int MODULE_TYPE_STAGE_TEST = 3;//阶段测

    public static final int MODULE_TYPE_EMPHASIS_AND_DIFFICULTY = 4;//重难点

    public static final int MODULE_TYPE_HIGH_FREQUENCY_WRONG_TOPIC = 5;//易错点

    public static final int MODULE_TYPE_INTENSIFY_TRAINING = 6;//强化训练

    public static final int MODULE_TYPE_SAME_TOPIC_QUESTION = 7;//同题本源

    /**
     * Category codes sent in the request, chosen in collectQuestion from the question's
     * ChoiceItemType.
     */
    public static final String CATEGORY_CODE_SINGLE = "00";
    public static final String CATEGORY_CODE_MULTI = "01";
    public static final String CATEGORY_CODE_SUBJECTIVE_QUESTION = "02";
    public static final String CATEGORY_CODE_DOUBLE_CHOOSE = "03";
    public static final String CATEGORY_CODE_FILL_BLANK = "04";
    public static final String CATEGORY_CODE_JUDGEMENT = "05";
    /**
     * Supplies the grade and phase codes; when it is null, collectQuestion sends nothing and calls
     * no view method.
     */
    private final UserAccInfo mUserInfo;

    private DisposableContainer mCompositeDisposable; // 管理一组RxJava的订阅者，内有集合，用于存储订阅者

    /**
     * A null container is replaced by a new CompositeDisposable, so every subscriber created later
     * gets a non-null container.
     */
    public CollectQuestionPresenter(UserAccInfo mUserInfo, DisposableContainer compositeDisposable) {
        this.mUserInfo = mUserInfo;
        if (null != compositeDisposable) {
            mCompositeDisposable = compositeDisposable;
        } else {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * Builds and sends one collect or uncollect request; type must not be null, because a switch
     * on a null enum throws NullPointerException.
     */
    public void collectQuestion(final String topicId, final boolean collect, int sourceCode, int moduleType, ChoiceItemType type, String anchorId) {
        if (null == mUserInfo) {
            return;
        }
        CollectWrongTopicRequest request = new CollectWrongTopicRequest();
        request.topicId = topicId;
        // The flag becomes the numeric request type: collect true sends 1, and false sends 0.
        if (collect) {
            request.type = 1;
        } else {
            request.type = 0;
        }
        request.anchorId = anchorId;
        request.sourceCode = sourceCode;
        request.gradeCode = mUserInfo.mGradeCode;
        request.phaseCode = mUserInfo.mPhaseCode;
        // The subject code is the same fixed value for every request from this presenter.
        request.subjectCode = "03";
        request.moduleType = moduleType;
        // Choice types other than the six listed below keep this initial empty code.
        String categoryCode = "";
        switch (type) {
            case SINGLE_CHOICE:
                categoryCode = CATEGORY_CODE_SINGLE;
                break;
            case MULTI_CHOICE:
                categoryCode = CATEGORY_CODE_MULTI;
                break;
            case SUBJECTIVE_QUESTION:
                categoryCode = CATEGORY_CODE_SUBJECTIVE_QUESTION;
                break;
            case TWO_CHOICE:
                categoryCode = CATEGORY_CODE_DOUBLE_CHOOSE;
                break;
            case FILL_BLANK:
                categoryCode = CATEGORY_CODE_FILL_BLANK;
                break;
            case JUDGEMENTS:
                categoryCode = CATEGORY_CODE_JUDGEMENT;
                break;
        }
        request.categoryCode = categoryCode;
        // The call is asynchronous, so this method returns before either callback runs; the
        // callbacks capture topicId and collect so the view can match the result to its request.
        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                .collectQuestionTopic(request)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber(UIUtils.getContext(), new HttpCallback<BaseResponse>() {
                    @Override
                    public void requestError(String error) {
                        // The view is read again when the callback runs, because it can be
                        // detached while the request is pending; in that case nothing is
                        // delivered.
                        if (null != getView()) {
                            getView().onCollectQuestionFailure(topicId);
                        }
                    }

                    @Override
                    public void requestSuccess(BaseResponse response) {
                        if (null != getView()) {
                            getView().onCollectQuestionSuccess(topicId, collect);
                        }
                    }

                    // Nothing runs before the request or on completion; only the success and error
                    // callbacks reach the view.
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void requestCompleted() {

                    }
                }, mCompositeDisposable));
    }

    @Override
    public void handleCreate() {

    }

    /**
     * Implemented by the view attached to this presenter; on success it receives the collect flag
     * that was requested, not a value read from the response.
     */
    public interface ICollectQuestionView {
        void onCollectQuestionSuccess(String topicId, boolean isCollect);

        void onCollectQuestionFailure(String topicId);
    }
}
