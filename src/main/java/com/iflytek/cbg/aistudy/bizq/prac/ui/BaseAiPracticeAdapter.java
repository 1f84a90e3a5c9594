/*
 * Drives a ViewPager of practice questions by building one AIQuestionView per question, caching it
 * in mViewList by question index and attaching or detaching it as pages come and go. Each view is
 * built in createQuestionView from the model's question, state and config, and its click and
 * snapshot callbacks are forwarded to PracticeAdapterListener or IViewStatusListener. In subset
 * mode, page positions go through SubsetQuestionPageAdapter, which maps each page to a real
 * question index but still uses this adapter's cache and view builder. Setters for helpers and
 * listeners must run before views are created, because each value is copied into a view only when
 * it is built.
 */
package com.iflytek.cbg.aistudy.bizq.prac.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.base.CommonQuestionActivity;
import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel;
import com.iflytek.cbg.aistudy.bizq.prac.model.IndexQuestionBean;
import com.iflytek.cbg.aistudy.biz.SubmitWrongReasonHelper;
import com.iflytek.cbg.aistudy.biz.WrongReasonDialog;
import com.iflytek.cbg.aistudy.biz.answerhandle.aiabilitylog.AiLogHelper;
import com.iflytek.cbg.aistudy.bizq.wrongreason.WrongReasonHelper;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionView;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionViewListener;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionView.IQComListener;
import com.iflytek.cbg.aistudy.qview.questionview.IAutoCheckListener;
import com.iflytek.cbg.aistudy.qview.questionview.IHandWriteTouchModeConfig;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.IAutoRecognizeListener;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIQuestionAnalysisViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.OnBuildAnswerSnapshotListener;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BaseAiPracticeAdapter extends PagerAdapter {

    private static final String TAG = "BaseAiPracticeAdapter";

    /**
     * Given to each AIQuestionView as it is created; changing it later leaves views that already
     * exist untouched.
     */
    protected KeyBoardHelper mKeyBoardHelper;
    /**
     * Used for the correction-support check and the engine log, while initQuestion is given the
     * model's own subject code instead.
     */
    protected String mSubjectCode;

    final CommonQuestionActivity mActivity;
    private final String mUserId;
    final BaseAiPracticeModel mPracticeModel;

    /**
     * 是否需要调用 AIQuestionView.onQuestionPageAppear 的标记与下标
     */
    private boolean mNeedCallQuestionViewAppear;
    private int mCallAppearQuestionIndex;

    /**
     * Cache of every view built so far, keyed by real question index in both modes; destroyItem
     * never removes entries, so a page that comes back reuses the same view and its answer state.
     */
    final SparseArray<AIQuestionView> mViewList = new SparseArray<>();

    /**
     * Only the views currently attached to the pager: added in instantiateItem and removed in
     * destroyItem, so refreshAllViews touches just these.
     */
    Set<AIQuestionView> mUsedQuestionViews = new ArraySet<>();
    private QViewConfig mViewConfig;
    private IHandWriteTouchModeConfig mTouchModeConfig;
    private TouchEventHandler mTouchEventHandler;

    //是否需要播放引导动画
    private boolean mNeedPlayGuideAnimation = true;

    PracticeAdapterListener mPracticeAdapterListener;

    private IViewStatusListener mViewStatusListener;

    private boolean mIsSubSetMode;
    private SubsetQuestionPageAdapter mSubsetQuestionPageAdapter;
    private IAutoCheckListener mAutoCheckListener;
    private IAutoRecognizeListener mAutoRecognizeListener;

    /**
     * Rejects a null model, a null activity or an empty user id with IllegalArgumentException, so
     * later code can use these three fields without null checks.
     */
    public BaseAiPracticeAdapter(String userId, CommonQuestionActivity activity, BaseAiPracticeModel model) {
        if (null == model || null == activity || TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("null == model || null == activity || TextUtils.isEmpty(userId)");
        }
        mUserId = userId;
        mActivity = activity;
        mPracticeModel = model;
    }

    public void setKeyBoardHelper(KeyBoardHelper keyboardHelper) {
        mKeyBoardHelper = keyboardHelper;
    }

    public void setAutoCheckListener(IAutoCheckListener listener) {
        mAutoCheckListener = listener;
    }

    public void setAutoRecognizeListener(IAutoRecognizeListener listener) {
        mAutoRecognizeListener = listener;
    }

    public void setSubjectCode(String subjectCode) {
        mSubjectCode = subjectCode;
    }

    public void setPracticeAdapterListener(PracticeAdapterListener listener) {
        mPracticeAdapterListener = listener;
    }


    public void setTouchEventHandler(TouchEventHandler eventHandler) {
        mTouchEventHandler = eventHandler;
    }



    public void setDisplayMode(int mode) {
        notifyDataSetChanged();
    }


    public void setTouchModeConfig(IHandWriteTouchModeConfig config) {
        mTouchModeConfig = config;
    }

    public void setOnViewStatusListener(IViewStatusListener listener) {
        mViewStatusListener = listener;
    }


    /**
     * If no view has been built yet, the appear call is deferred. For example, calling this with
     * index 4 before the pager fills records 4, and instantiateItem(…, 4) then calls
     * onQuestionPageAppear itself.
     */
    public void onSwitchToQuestionLocation(int index) {
        AIQuestionView questionView = mViewList.get(index);

        if (mViewList.size() == 0) {
            mNeedCallQuestionViewAppear = true;
            mCallAppearQuestionIndex = index;
        }

        if (null != questionView) {
            questionView.onQuestionPageAppear();
        }
    }

    public void onLeaveQuestionPage(int index) {
        AIQuestionView questionView = mViewList.get(index);

        if (null != questionView) {
            questionView.onQuestionPageDisappear();
        }
    }

    public boolean isSubSetMode() {
        return mIsSubSetMode;
    }

    /**
     * Does nothing for an index whose view has not been built yet.
     */
    public void updateOnCheckStatusChanged(int index) {
        AIQuestionView view = mViewList.get(index);
        if (view == null) {
            return;
        }
        view.refreshView();
    }


    /**
     * Returns an empty string when the view for that index does not exist yet.
     */
    public String showTwoFingerGuide(int index) {
        AIQuestionView view = mViewList.get(index);
        if (view == null) {
            return "";
        }
        return view.showTwoFingerGuide();
    }

    /**
     * 默认非子集模式，切换为子集模式
     *
     * @param questionBeans 要显示的题目列表
     */
    public void switchToSubsetMode(List<IndexQuestionBean> questionBeans) {
        if (ListUtils2.isEmpty(questionBeans)) {
            return;
        }
        mIsSubSetMode = true;
        if (null == mSubsetQuestionPageAdapter) {
            mSubsetQuestionPageAdapter = new SubsetQuestionPageAdapter(this);
        }
        mSubsetQuestionPageAdapter.mQuestionBeans = new ArrayList<>(questionBeans);
    }

    /**
     * Dropping the subset adapter also drops the page-to-index mapping, but views already cached
     * in mViewList are kept and reused by index.
     */
    public void switchToOriginMode() {
        mIsSubSetMode = false;
        mSubsetQuestionPageAdapter = null;
    }

    /**
     * In subset mode the count is the number of subset beans rather than the full question count.
     */
    @Override
    public int getCount() {
        return mIsSubSetMode ? mSubsetQuestionPageAdapter.getCount() : mPracticeModel.getQuestionCount();
    }

    /**
     * Detaches the view but keeps it in mViewList, so rebuilding the page later skips
     * createQuestionView.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mUsedQuestionViews.remove(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * In subset mode, the whole call is handed to the subset adapter. Otherwise the view is built
     * only on a cache miss, and only then is the feedback-correction entry shown. refreshView runs
     * on every attach so the reused view reflects the current state.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger2.log(TAG, "instantiateItem = " + position);
        if (mIsSubSetMode) {
            return mSubsetQuestionPageAdapter.instantiateItem(container, position);
        }
        AIQuestionView view = mViewList.get(position);
        if (null == view) {
            view = createQuestionView(container.getContext(), position);
            mViewList.put(position, view);
            //展示反馈纠错入口
            if (null != mPracticeAdapterListener) {
                mPracticeAdapterListener.showFeedbackCorrectView(position);
            }
        }
        view.refreshView();

        mUsedQuestionViews.add(view);

        container.addView(view);

        // Finishes a deferred onSwitchToQuestionLocation call. The flag and the stored index are
        // reset so the appear fires only once.
        if (mNeedCallQuestionViewAppear && mCallAppearQuestionIndex == position) {
            mNeedCallQuestionViewAppear = false;
            mCallAppearQuestionIndex = -1;
            view.onQuestionPageAppear();
        }

        return view;
    }

    /**
     * Empties only the set of attached views; cached views in mViewList are not cleared here.
     */
    public void onDestroy() {
        if (null != mUsedQuestionViews) {
            mUsedQuestionViews.clear();
        }
    }


    /**
     * Copies the current helpers and listeners into a new view, then loads the question, state and
     * per-position view config from the model. Wires snapshot, analysis and component callbacks
     * bound to this position, decides correction-feedback support from the question and
     * mSubjectCode, and reports the two-finger guide text once at creation.
     */
    final AIQuestionView createQuestionView(Context context, final int position) {
        final AIQuestionView view = new AIQuestionView(context);
        view.setKeyboardHelper(mKeyBoardHelper);
        view.setTouchModeConfig(mTouchModeConfig);
        view.setTouchEventHandler(mTouchEventHandler);
        QuestionInfoV2 question = mPracticeModel.getQuestion(position);
        IAiQuestionState questionState = mPracticeModel.getQuestionState(position);
        view.setAutoRecognizeListener(mAutoRecognizeListener);
        view.initQuestion(question, questionState, position, mPracticeModel.getSubjectCode());
        view.setQViewConfig(mPracticeModel.getViewConfig(position));
        // Tags each snapshot with the position this view was built for, then routes it through
        // onAnswerSnapshotBuildFinish to the status listener.
        view.setListener(new AIQuestionViewListener() {
            @Override
            public void onAnswerSnapshotBuildFinish(AnswerSnapshot snapshot) {
                BaseAiPracticeAdapter.this.onAnswerSnapshotBuildFinish(snapshot, position);
            }

            @Override
            public void onSubQuestionPageChanged(int currIndex) {

            }

        });
        view.setUsefulStatus(mPracticeModel.getUsefulStatus(position));
        view.setCollected(mPracticeModel.isCollected(position));

        setupQuestionViewAnalysisListener(view, position);

        setupQuestionViewQComListener(view, position);

        boolean supportCorrectFeedback = SubjectCorrectAbilityConfig.supportCorrection(question, mSubjectCode);
        view.setSupportCorrectFeedback(supportCorrectFeedback);

        //设置批改辅助
        view.setAutoCheckListener(mAutoCheckListener);

        // Each time a view builds an answer snapshot, reports it to the AI engine log together
        // with this question and the adapter's subject code.
        view.setBuildAnswerSnapshotListener(new OnBuildAnswerSnapshotListener() {
            @Override
            public void onBuildAnswerSnapshot(AnswerSnapshot snapshot) {
                AiLogHelper.getInstance().startEngineReport(mSubjectCode, question, snapshot);
            }
        });

        //二指引导文字
        if (null != mPracticeAdapterListener) {
            mPracticeAdapterListener.onShowTwoFingerGuide(position, view.showTwoFingerGuide());
        }
        return view;
    }

    /**
     * Forwards the analysis-section clicks to the adapter listener, adding the page position where
     * the listener needs it; with no listener, clicks are dropped.
     */
    private void setupQuestionViewAnalysisListener(final AIQuestionView view, final int position) {
        view.setAnalysisViewListener(new AIQuestionAnalysisViewHolder.IQuestionAnalysisListener() {
            @Override
            public void onClickedAnalysisVideo(QuestionInfoV2 question) {
                if (null != mPracticeAdapterListener) {
                    mPracticeAdapterListener.onClickedAnalysisVideo(null, position, 0, question);
                }
            }

            @Override
            public void onClickedAnalysisUseful(QuestionInfoV2 question, boolean isUseful) {
                if (null != mPracticeAdapterListener) {
                    mPracticeAdapterListener.onClickedAnalysisUseful(position, question, isUseful);
                }
            }

            @Override
            public void onClickedQuestionAnalysisVideo(QuestionInfoV2 question) {
                if (null != mPracticeAdapterListener) {
                    mPracticeAdapterListener.onWatchCommonAnalysisVideo(question);
                }
            }
        });
    }

    /**
     * Routes the question view's component clicks to the adapter listener, except wrong-reason
     * selection, which is handled here against the model.
     */
    private void setupQuestionViewQComListener(AIQuestionView view, final int position) {
        view.setQComListener(new AIQuestionView.IQComListener() {
            @Override
            public void onClickedSimilar(int index) {
            }

            @Override
            public void onClickPreview(int index) {//查看大图
                if (null != mPracticeAdapterListener) {
                    mPracticeAdapterListener.onClickedPreview(index);
                }

            }

            @Override
            public void onClickCorrectResultFeedback(int index, QuestionInfoV2 question) {
                if (null != mPracticeAdapterListener) {
                    mPracticeAdapterListener.onFeedbackCorrectResult(question, index);
                }
            }

            @Override
            public void onClickCardExpand(boolean isExpanded, int index) {
                if (null != mPracticeAdapterListener) {
                    mPracticeAdapterListener.onClickCardExpand(isExpanded, index);
                }
            }

            @Override
            public void onClickFeedback(int questionNum, QuestionInfoV2 questionInfo) {
                if (null != mPracticeAdapterListener) {
                    mPracticeAdapterListener.onClickFeedback(questionNum, questionInfo);
                }
            }

            // Builds the dialog from the model's wrong-reason list and preselects the code stored
            // for this position. On selection, the code is written to the model under questionNum
            // and then submitted using the model's source.
            @Override
            public void onClickWrongReason(final int questionNum, final QuestionInfoV2 questionInfo) {

                List wrongReasonInfoList = mPracticeModel.getWrongReasonList();
                int wrongReasonSelectedCode = mPracticeModel.getSelectedWrongReasonCode(position);

                WrongReasonHelper helper = new WrongReasonHelper(mActivity);
                helper.showWrongReasonDialog(wrongReasonInfoList, wrongReasonSelectedCode, new WrongReasonDialog.OnClickWrongReasonListener() {
                    @Override
                    public void onClickWrongReason(int selectedCode) {
                        int source = mPracticeModel.getSource();
                        mPracticeModel.setWrongReasonCode(questionNum, 0, selectedCode);
                        new SubmitWrongReasonHelper(mActivity, source, null).
                                submitWrongReason(questionNum, questionInfo, selectedCode);
                    }
                });
            }

            @Override
            public void onClickCollect(int questionNum, QuestionInfoV2 questionInfo, boolean isCollect) {
                //收藏
                if (mPracticeAdapterListener != null) {
                    mPracticeAdapterListener.onClickCollect(questionNum, questionInfo, isCollect);
                }
            }
        });
    }

    /**
     * Called by each view's listener with the position captured when that view was created.
     */
    final void onAnswerSnapshotBuildFinish(AnswerSnapshot snapshot, int position) {
        //对外抛出事件
        if (null != mViewStatusListener) {
            mViewStatusListener.onAnswerSnapshotBuild(snapshot, position);
        }
    }

    /**
     * Also updates the neighbouring pages, since they may already exist offscreen. For position 0
     * it updates views 0 and 1; -1 is rejected by the guard in innerUpdatePracticeTimer.
     */
    public void updatePracticeTimer(int position, String timeText) {
        if (null == mViewList || position < 0) {
            return;
        }
        innerUpdatePracticeTimer(position, timeText);
        innerUpdatePracticeTimer(position + 1, timeText);
        innerUpdatePracticeTimer(position - 1, timeText);
    }

    /**
     * Skips negative positions and positions with no view built yet.
     */
    public void innerUpdatePracticeTimer(int position, String timeText) {
        if (null == mViewList || position < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(position);
        if (questionView == null) return;
        questionView.setPracticeTimer(timeText);
    }

    public void setViewConfig(QViewConfig viewConfig) {
        mViewConfig = viewConfig;
    }

    /**
     * Scans the cache for the first view whose question id matches and draws the formula there
     * only; it stops at the first match.
     */
    public void showLatex(QuestionInfoV2 question, int qNum, String key, Drawable drawable) {
        for (int i = 0; i < mViewList.size(); i++) {
            int pos = mViewList.keyAt(i);
            AIQuestionView view = mViewList.get(pos);
            if (view != null && TextUtils.equals(view.getQuestionId(), question.getId())) {
                view.showLatex(question, qNum, key, drawable);
                break;
            }
        }
    }

    /**
     * Refreshes attached views only; cached but detached views are refreshed when they are next
     * instantiated.
     */
    public void refreshAllViews() {
        //全部刷新
        for (AIQuestionView view : mUsedQuestionViews) {
            view.refreshView();
        }
    }

    /**
     * Formats the elapsed count once, then applies it to every cached view, not only the visible
     * neighbours.
     */
    public void syncPracticeTime(long practiceTimeCount) {
        String showTime = QuestionContentHelper.convertTime(practiceTimeCount);
        for (int i = 0; i < mViewList.size(); i++) {
            int pos = mViewList.keyAt(i);
            AIQuestionView view = mViewList.get(pos);
            if (view != null) {
                view.setPracticeTimer(showTime);
            }
        }
    }

    /**
     * Updates only a view that already exists; a view built later reads its collected state from
     * the model at creation.
     */
    public void updateQuestionCollectionStatus(int position, boolean isCollected) {
        if (null == mViewList || position < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(position);
        if (questionView == null) return;
        questionView.setCollected(isCollected);
    }

    /**
     * Applies only when the view supports correct feedback. The first such call passes true for
     * the guide animation, and every later call passes false.
     */
    public void updateCorrectFeedbackView(int position) {
        if (position < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(position);
        if (questionView == null) return;
        if (questionView.isSupportCorrectFeedback()) {
            questionView.updateCorrectFeedbackView(mNeedPlayGuideAnimation);
            mNeedPlayGuideAnimation = false;
        }
    }


    public void updateCorrectFeedbackStatus(int position, boolean hasFeedback) {
        if (null == mViewList || position < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(position);
        if (questionView == null) return;
        questionView.setHasCorrectFeedback(hasFeedback);
    }


    /**
     * Walks every cached view, attached or not, so each can build its snapshot if it needs one.
     */
    public void buildAnswerSnaptIfNeed() {
        if (mViewList == null) return;

        for (int i = 0; i < mViewList.size(); i++) {
            int pos = mViewList.keyAt(i);
            AIQuestionView view = mViewList.get(pos);
            if (view != null) {
                view.buildAnswerSnapshotIfNeed();
            }
        }
    }

    /**
     * Returns null for a position whose view has never been built.
     */
    public AnswerSnapshot getAnswerSnapshot(int position) {
        if (mViewList == null) return null;
        AIQuestionView view = mViewList.get(position);
        if (null == view) {
            return null;
        }
        return view.getAnswerSnapshot();
    }

    /**
     * 将页码（位置）转换为问题下标
     */
    public int convertPageIndexToQuestionIndex(int pageIndex) {
        if (!mIsSubSetMode) {
            return pageIndex;
        }
        return mSubsetQuestionPageAdapter.convertPageIndex(pageIndex);
    }

    /**
     * Returns false for a negative index or a view not yet built.
     */
    public boolean isInAnalysisMode(int index) {
        if (null == mViewList || index < 0) {
            return false;
        }
        AIQuestionView questionView = mViewList.get(index);
        if (questionView == null) return false;
        return questionView.isInAnalysisMode();
    }

    public void setSubPagerIndex(int pagerIndex, int position) {
    }

    /**
     * 视图控制器对外抛出事件
     */
    public interface IViewStatusListener {

        /**
         * 某道题的答题快照信息生成完毕了
         *
         * @param snapshot 快照信息
         * @param index    题目下标
         */
        void onAnswerSnapshotBuild(AnswerSnapshot snapshot, int index);
    }

    /**
     * 题目页码在子集模式下，与下标会产生对应关系错误，这里处理这种错误对应关系
     */
    static class SubsetQuestionPageAdapter extends PagerAdapter {

        final BaseAiPracticeAdapter adapter;
        /**
         * Replaced as a fresh copy on each switchToSubsetMode; a bean's mIndex is the real
         * question index shown on that page.
         */
        List<IndexQuestionBean> mQuestionBeans;

        SubsetQuestionPageAdapter(BaseAiPracticeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return ListUtils2.size(mQuestionBeans);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Maps the page to its real question index before touching the cache, so a view built in
         * subset mode is the same one origin mode uses for that question. Unlike the outer path,
         * this does not show the feedback entry or handle a deferred appear.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realIndex = mQuestionBeans.get(position).mIndex;
            Logger2.log("BaseAiPracticeAdapter", "instantiateItem = " + realIndex);
            AIQuestionView view = adapter.mViewList.get(realIndex);
            if (null == view) {
                view = adapter.createQuestionView(container.getContext(), realIndex);
                adapter.mViewList.put(realIndex, view);
            }
            view.refreshView();

            adapter.mUsedQuestionViews.add(view);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            adapter.mUsedQuestionViews.remove(object);
        }

        /**
         * Returns -1 when the page is outside the bean list, so callers must check for it before
         * using the result as an index.
         */
        int convertPageIndex(int pageIndex) {
            IndexQuestionBean bean = ListUtils2.getItemAt(mQuestionBeans, pageIndex);
            if (null == bean) {
                return -1;
            }
            return bean.mIndex;
        }
    }
}
