/*
 * Base screen for practising a single question in a web page: the presenter's question query and
 * the page load start together, and the question is shown only once both are ready. showQuestion
 * from the presenter and onPageFinished both call doShowQuestion, which returns false until
 * mIsPageFinished is set and the model holds a question, so whichever arrives second displays it.
 * Answers the page submits arrive as onSubmitSingleAnswer events and are passed to the presenter,
 * while collect clicks go through a CollectPresenter built on first use. Subclasses supply the
 * views, model, presenter and user info, and may change how the question is shown.
 */
package com.iflytek.cbg.aistudy.primary.ui;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.practice.CollectPresenter;
import com.iflytek.cbg.aistudy.practice.ToastUtil;
import com.iflytek.cbg.aistudy.primary.model.BasePrimarySinglePracModel;
import com.iflytek.cbg.aistudy.primary.presenter.BasePrimarySinglePracPresenter;
import com.iflytek.cbg.aistudy.primary.presenter.BasePrimarySinglePracPresenter.ISinglePracView;
import com.iflytek.cbg.aistudy.qview.primary.PracticeView;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.utils.ToastUtils;

import java.util.Map;

public abstract class BasePrimarySinglePracActivity
        <P extends BasePrimarySinglePracPresenter, M extends BasePrimarySinglePracModel>
        extends AbstractPrimaryPracticeActivity implements ISinglePracView {
    private static final String TAG = "BasePrimarySinglePracActivity";
    protected P mPresenter;
    protected M mPracticeModel;

    /**
     * Final so that subclasses hook in only through the abstract methods; the listener is set
     * before startLoadUrl so page callbacks reach this activity, while the question query may
     * already be under way.
     */
    @Override
    protected final void initView() {
        // 初始化视图
        initLayoutViews();
        // 创建model
        mPracticeModel = createModel(getUserInfo());
        // 创建Presenter
        mPresenter = createPresenter(mPracticeModel);
        // 绑定
        mPresenter.attachView(this);
        // 题目
        mPresenter.queryQuestion();
        // 监听
        getWebPracticeView().setPracticeListener(this);
        // 开始加载链接
        startLoadUrl();
    }

    /**
     * 初始化视图
     */
    protected abstract void initLayoutViews();

    /**
     * 创建Model
     *
     * @param userInfo 用户信息
     * @return PracticeModel
     */
    protected abstract M createModel(UserAccInfo userInfo);

    /**
     * 创建Presenter
     *
     * @param practiceModel practiceModel
     * @return Presenter
     */
    protected abstract P createPresenter(M practiceModel);

    /**
     * 获取用户所有信息
     *
     * @return 用户所有信息
     */
    protected abstract UserAccInfo getUserInfo();

    /**
     * 获取Web所需的用户信息
     *
     * @return Web所需的用户信息
     */
    protected abstract Map<String, String> getWebUserInfo();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is null if initView never created it.
        if (mPresenter != null) {
            // 取消Presenter的绑定
            mPresenter.detachView();
        }
    }

    @Override
    protected View getLoadingAttachView() {
        // Loading and error views attach over the web practice view.
        return getWebPracticeView();
    }

    @Override
    public void showLoading(boolean isHandwriting) {
        // 显示loading
        switchLoadingView(true);
    }

    @Override
    public void showErrorView(String msg, boolean isHandwriting) {
        // Handwriting failures keep the current screen, hiding loading and toasting the message;
        // other failures show the full error view, whose retry re-queries.
        if (!isHandwriting) {
            // 显示出错
            switchErrorView(true, msg, view -> {
                // 重新加载
                mPresenter.queryQuestion();
            });
        } else {
            // 只提示message
            switchLoadingView(false);
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 面板提交
     *
     * @param param 提交答案的JSON参数
     */
    protected void onJsSubmitSingleAnswer(String param) {
        try {
            // A parse failure is logged and the raw parameter is shown in a long toast; nothing is
            // submitted.
            JsSubmitAnswer submitAnswer = GsonUtil.fromJson(param, JsSubmitAnswer.class);
            submitAnswer(submitAnswer);
        } catch (Exception e) {
            Logger2.log(TAG, "onPracticeEvent(ON_SUBMIT_SINGLE_ANSWER)", e);
            ToastUtils.showLong("onSubmitSingleAnswer(DEBUG信息) -> " + param);
        }
    }

    /**
     * 外部提交答案
     *
     * @param submitAnswer 提交的答案
     */
    protected void submitAnswer(JsSubmitAnswer submitAnswer) {
        // Subclasses can override this to change or intercept a submission before the presenter
        // receives it.
        mPresenter.onClickSubmit(submitAnswer);
    }

    @Override
    public boolean onPracticeEvent(String event, String param) {
        // Only onSubmitSingleAnswer is handled here; other events go to the parent.
        if ("onSubmitSingleAnswer".equals(event)) {
            onJsSubmitSingleAnswer(param);
            return true;
        }
        return super.onPracticeEvent(event, param);
    }

    /**
     * Built on the first collect click and reused afterwards.
     */
    private CollectPresenter mCollectPresenter;

    /**
     * js点击收藏按钮
     *
     * @param topicId       收藏的题topicId
     * @param collectAction 收藏的动作
     */
    @Override
    protected void onJsClickedUpdateCollectStatus(String topicId, int collectAction) {
        super.onJsClickedUpdateCollectStatus(topicId, collectAction);
        if (mPracticeModel == null) {
            return;
        }
        if (mPracticeModel.getBizCommonParams() == null) {
            Logger2.log(TAG, "缺少参数");
            return;
        }
        if (mCollectPresenter == null) {
            mCollectPresenter = new CollectPresenter(mPracticeModel.getBizCommonParams(),
                    mCompositeDisposable,
                    new CollectPresenter.IQuestionCollectStateListener() {
                        // Stores the returned state on the model, then shows the guide and a
                        // toast.
                        @Override
                        public void showQuestionCollectState(int position, boolean isFavorite) {
                            mPracticeModel.setQuestionCollectedStatus(topicId, isFavorite);
                            showCollectionGuide(isFavorite);
                            ToastUtil.showCollectToast(BasePrimarySinglePracActivity.this, isFavorite);
                        }
                    });
        }
        QuestionInfoV2 questionInfo = mPracticeModel.getQuestion();
        // Position is always 0 because the screen holds a single question.
        mCollectPresenter.onClickedPrimaryCollect(0, questionInfo, topicId, collectAction);
    }


    @Override
    protected QuestionInfoV2 getFeedbackQuestionInfo(String topicId) {
        // The topicId is not used; the one question is returned, or null before the model exists.
        if (mPracticeModel == null) {
            // 异常的情况，没有初始化
            return null;
        }
        return mPracticeModel.getQuestion();
    }

    /**
     * 显示题目
     */
    protected boolean doShowQuestion() {
        // Returns false while the page is loading or no question has arrived; the other callback
        // tries again later.
        if (!mIsPageFinished) {
            // WebView没有加载完成
            return false;
        }
        QuestionInfoV2 questionInfo = mPracticeModel.getQuestion();
        if (questionInfo == null) {
            return false;
        }
        switchLoadingView(false);
        // The question is marked loaded before the strategy runs, even if a subclass delays the
        // actual display.
        mHasLoadQuestion = true;
        // 按子类的策略显示题
        doShowQuestionStrategy(getWebPracticeView(), questionInfo);
        return true;
    }

    /**
     * 默认WebView完成之后，显示题
     * 默认是立即显示
     * 可以定制规则，子类可以定制
     *
     * @param practiceView practiceView
     * @param questionInfo 题目
     */
    protected void doShowQuestionStrategy(PracticeView practiceView, QuestionInfoV2 questionInfo) {
        // By default the question is shown at once.
        practiceView.loadQuestion(questionInfo);
    }

    @Override
    public boolean showQuestion(QuestionInfoV2 question) {
        // The question argument is not used; the model's question is shown.
        return doShowQuestion();
    }

    @Override
    public void showEmptyView() {
        // 显示空白视图, 点击重新query
        switchEmptyView(true, view -> {
            // Retry re-queries the question.
            mPresenter.queryQuestion();
        });
    }

    @Override
    public void onPageFinished(WebView view) {
        // Whether a question appears now depends on whether the query has already finished.
        mIsPageFinished = true;
        // 尝试显示题
        doShowQuestion();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            // Resets the flag so doShowQuestion waits for the reload. The error view's retry
            // shows the loading view and reloads the page.
            mIsPageFinished = false;
            // 显示加载失败，点击重新加载
            switchErrorView(true, null, v -> {
                switchLoadingView(true);
                startLoadUrl();
            });
        }
    }

    @Override
    protected void onHandWriteCollectionQuestion() {
        // 手写点击收藏
        QuestionInfoV2 question = mPracticeModel.getQuestion();
        // Needs both the question and the business parameters, and only collects, never
        // uncollects: action 1 is sent and the UI is marked collected at once.
        if (question == null || mPracticeModel.getBizCommonParams() == null) {
            return;
        }
        // 如果已经被收藏了，直接返回
        if (mPracticeModel.isQuestionCollected(question.getId())) {
            return;
        }
        // collection question operation collect
        onJsClickedUpdateCollectStatus(question.getId(), 1);
        // 立即更新UI状态
        updateCollectionStatus(question.getId(), true);
    }
}
