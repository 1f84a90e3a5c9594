/*
 * Supplies one `AIQuestionView` page per question of a `BaseAiRecPracModel` to a `ViewPager`. A
 * page is built and wired only the first time its position is instantiated. It is then cached by
 * position and re-attached on later visits. Listeners, touch configuration and the keyboard helper
 * are copied into each view at creation, so their setters must run before pages are built. Clicks
 * inside a page are forwarded to `RecPracticeAdapterListener` or handled through the model. The
 * host also pushes state in: timers, collection status, correction feedback and page
 * appear/disappear notifications. A switch to a page not yet built is remembered until that page
 * is instantiated.
 */
package com.iflytek.cbg.aistudy.bizq.rec.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.cbg.aistudy.base.CommonQuestionActivity;
import com.iflytek.cbg.aistudy.biz.SubmitWrongReasonHelper;
import com.iflytek.cbg.aistudy.biz.WrongReasonDialog;
import com.iflytek.cbg.aistudy.biz.answerhandle.aiabilitylog.AiLogHelper;
import com.iflytek.cbg.aistudy.bizq.rec.model.BaseAiRecPracModel;
import com.iflytek.cbg.aistudy.bizq.wrongreason.WrongReasonHelper;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionView;
import com.iflytek.cbg.aistudy.qview.questionview.IAutoCheckListener;
import com.iflytek.cbg.aistudy.qview.questionview.IHandWriteTouchModeConfig;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.IAutoRecognizeListener;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIQuestionAnalysisViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.OnBuildAnswerSnapshotListener;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;

import java.util.List;
import java.util.Set;

public class BaseAiRecPracAdapter extends PagerAdapter {
    private static final String TAG = "AiRecPracticeAdapter";

    /**
     * Position-to-view cache. Entries are only ever added, never removed, so a page destroyed by
     * the pager keeps its view object here and gets the same instance back later.
     */
    private final SparseArray<AIQuestionView> mViewList = new SparseArray<>();
    RecPracticeAdapterListener mPracticeAdapterListener;
    /**
     * This field and the next three are read only in `createQuestionView`, so changing them later
     * does not reach pages that already exist.
     */
    private IAutoCheckListener mAutoCheckListener;
    private IAutoRecognizeListener mAutoRecognizeListener;
    private IHandWriteTouchModeConfig mTouchModeConfig;
    private TouchEventHandler mTouchEventHandler;
    protected KeyBoardHelper mKeyBoardHelper;
    private final ViewPager mViewPager;
    final BaseAiRecPracModel mPracticeModel;
    final CommonQuestionActivity mActivity;
    protected String mSubjectCode;
    /**
     * Holds only views currently attached to the pager: added in `instantiateItem`, removed in
     * `destroyItem`; `refreshAllViews` walks this set.
     */
    private Set<AIQuestionView> mUsedQuestionViews = new ArraySet<>();
    private final String mUserId;

    /**
     * Throws `IllegalArgumentException` for a null model or activity or an empty user id; the
     * `viewPager` argument is not checked.
     */
    public BaseAiRecPracAdapter(String userId, CommonQuestionActivity activity, ViewPager viewPager, BaseAiRecPracModel model) {
        if (null == model || null == activity || TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("null == model || null == activity || TextUtils.isEmpty(userId)");
        }
        mUserId = userId;
        mActivity = activity;
        mViewPager = viewPager;
        mPracticeModel = model;
    }

    public void onDestroy() {
        if (mUsedQuestionViews != null) {
            mUsedQuestionViews.clear();
        }
    }

    public void setSubPagerIndex(int index, int subPagerIndex) {
    }

    public void setAutoCheckListener(IAutoCheckListener autoCheckListener) {
        mAutoCheckListener = autoCheckListener;
    }

    public void setAutoRecognizeListener(IAutoRecognizeListener autoRecognizeListener) {
        mAutoRecognizeListener = autoRecognizeListener;
    }

    public void setTouchModeConfig(IHandWriteTouchModeConfig touchModeConfig) {
        mTouchModeConfig = touchModeConfig;
    }

    public void setTouchEventHandler(TouchEventHandler touchEventHandler) {
        mTouchEventHandler = touchEventHandler;
    }

    public void setSubjectCode(String subjectCode) {
        mSubjectCode = subjectCode;
    }

    public void setPracticeAdapterListener(RecPracticeAdapterListener listener) {
        mPracticeAdapterListener = listener;
    }

    @Override
    public int getCount() {
        // The page count follows the model directly, so no loaded questions means an empty pager.
        return mPracticeModel.getQuestionCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        View view = (View) item;
        container.removeView(view);
        // The view is detached and dropped from the attached set but stays in `mViewList` for
        // reuse.
        mUsedQuestionViews.remove(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AIQuestionView questionView = mViewList.get(position);
        if (null == questionView) {
            // A new view is created and wired only on the first visit; cached views skip this
            // block entirely.
            questionView = createQuestionView(container.getContext(), position);
            setupQuestionViewAnalysisListener(questionView, position);
            setupQuestionViewQComListener(questionView, position);
            if (mPracticeAdapterListener != null) {
                // Both listener callbacks fire once per position, at creation, not on every
                // re-attach.
                mPracticeAdapterListener.onShowTwoFingerGuide(position,
                        questionView.showTwoFingerGuide());
            }
            mViewList.put(position, questionView);
            if (mPracticeAdapterListener != null) {
                mPracticeAdapterListener.showFeedbackCorrectView(position);
            }
        }
        // Refreshed on every attach, whether cached or new, before it is added to the container.
        questionView.refreshView();
        mUsedQuestionViews.add(questionView);
        container.addView(questionView);
        // Consumes the request deferred by `onSwitchToQuestionLocation`. Example: switching to
        // position 3 before its view exists sets the flag with index 3. Instantiating positions 2
        // or 4 leaves the flag set. When position 3 is built, the flag resets to -1/false and that
        // view gets `onQuestionPageAppear()`.
        if (mNeedCallQuestionViewAppear && mCallAppearQuestionIndex == position) {
            mNeedCallQuestionViewAppear = false;
            mCallAppearQuestionIndex = -1;
            questionView.onQuestionPageAppear();
        }
        return questionView;
    }

    private AIQuestionView createQuestionView(Context context, int position) {
        AIQuestionView questionView = new AIQuestionView(context);
        questionView.setKeyboardHelper(mKeyBoardHelper);
        questionView.setTouchModeConfig(mTouchModeConfig);
        questionView.setTouchEventHandler(mTouchEventHandler);
        questionView.setAutoRecognizeListener(mAutoRecognizeListener);
        QuestionInfoV2 question = mPracticeModel.getQuestion(position);
        // The subject code passed here comes from the model, while correction support below uses
        // `mSubjectCode` from `setSubjectCode`.
        questionView.initQuestion(question, mPracticeModel.getQuestionState(position),
                position, mPracticeModel.getSubjectCode());
        questionView.setUsefulStatus(mPracticeModel.getUsefulStatus(position));
        questionView.setCollected(mPracticeModel.isCollected(position));
        questionView.setQViewConfig(mPracticeModel.getViewConfig(position));
        questionView.setSupportCorrectFeedback(
                SubjectCorrectAbilityConfig.supportCorrection(question, mSubjectCode));
        questionView.setAutoCheckListener(mAutoCheckListener);
        questionView.setBuildAnswerSnapshotListener(new OnBuildAnswerSnapshotListener() {
            @Override
            public void onBuildAnswerSnapshot(AnswerSnapshot snapshot) {
                // `question` is captured for this position; `mSubjectCode` is read when the
                // snapshot is built, not when the view was created.
                AiLogHelper.getInstance().startEngineReport(mSubjectCode, question, snapshot);
            }
        });
        return questionView;
    }

    public void setKeyBoardHelper(KeyBoardHelper keyBoardHelper) {
        mKeyBoardHelper = keyBoardHelper;
    }

    private void setupQuestionViewAnalysisListener(AIQuestionView questionView, int index) {
        questionView.setAnalysisViewListener(new AIQuestionAnalysisViewHolder.IQuestionAnalysisListener() {
            @Override
            public void onClickedAnalysisVideo(QuestionInfoV2 questionInfo) {

            }

            @Override
            public void onClickedQuestionAnalysisVideo(QuestionInfoV2 questionInfo) {
                if (mPracticeAdapterListener != null) {
                    mPracticeAdapterListener.onWatchCommonAnalysisVideo(questionInfo);
                }
            }

            @Override
            public void onClickedAnalysisUseful(QuestionInfoV2 questionInfo, boolean useful) {
                if (mPracticeAdapterListener != null) {
                    // `index` is the page position captured when the listener was installed.
                    mPracticeAdapterListener.onClickedAnalysisUseful(index, questionInfo, useful);
                }
            }
        });
    }

    private void setupQuestionViewQComListener(AIQuestionView questionView, int position) {
        questionView.setQComListener(new AIQuestionView.IQComListener() {
            @Override
            public void onClickFeedback(int result, QuestionInfoV2 questionInfo) {
                if (mPracticeAdapterListener != null) {
                    mPracticeAdapterListener.onClickFeedback(result, questionInfo);
                }
            }

            @Override
            public void onClickCollect(int collect, QuestionInfoV2 questionInfo, boolean collected) {
                if (mPracticeAdapterListener != null) {
                    mPracticeAdapterListener.onClickCollect(collect, questionInfo, collected);
                }
            }

            @Override
            public void onClickWrongReason(int questionIndex, QuestionInfoV2 questionInfo) {
                // The current selection is looked up by this page's `position`, but the chosen
                // code is stored and submitted under the `questionIndex` supplied by the view.
                List wrongReasons = mPracticeModel.getWrongReasonList();
                int currentWrongReasonCode = mPracticeModel.getSelectedWrongReasonCode(position);
                WrongReasonHelper helper = new WrongReasonHelper(mActivity);
                helper.showWrongReasonDialog(wrongReasons, currentWrongReasonCode, new WrongReasonDialog.OnClickWrongReasonListener() {
                    @Override
                    public void onClickWrongReason(int wrongReasonCode) {
                        int source = mPracticeModel.getSource();
                        // The choice is recorded in the model before the submit request is
                        // started, so the model reflects the selection regardless of the submit
                        // outcome.
                        mPracticeModel.setWrongReasonCode(questionIndex, 0, wrongReasonCode);
                        SubmitWrongReasonHelper helper = new SubmitWrongReasonHelper(mActivity, source, null);
                        helper.submitWrongReason(questionIndex, questionInfo, wrongReasonCode);
                    }
                });
            }

            @Override
            public void onClickCardExpand(boolean isExpand, int current) {

            }

            @Override
            public void onClickPreview(int current) {
                if (mPracticeAdapterListener != null) {
                    mPracticeAdapterListener.onClickedPreview(current);
                }
            }

            @Override
            public void onClickedSimilar(int position) {

            }

            @Override
            public void onClickCorrectResultFeedback(int position, QuestionInfoV2 questionInfo) {
                if (mPracticeAdapterListener != null) {
                    mPracticeAdapterListener.onFeedbackCorrectResult(questionInfo, position);
                }
            }
        });
    }

    /**
     * Positions whose view has never been created are ignored; this and the two similar refresh
     * methods below behave the same.
     */
    public void refreshView(int position) {
        AIQuestionView questionView = mViewList.get(position);
        if (null == questionView) {
            return;
        }
        questionView.refreshView();
    }

    public void refreshViewWhenStatusChanged(int position) {
        AIQuestionView questionView = mViewList.get(position);
        if (null == questionView) {
            return;
        }
        questionView.refreshView();
    }

    /**
     * 构建所有AIQuestionView的AnswerSnapshot
     */
    public void buildAnswerSnaptIfNeed() {
        if (null == mViewList) {
            return;
        }
        int count = mViewList.size();
        AIQuestionView qview;
        int key;
        // Iterates by index over the sparse keys, so only positions that have been created are
        // visited.
        for (int i = 0; i < count; i++) {
            key = mViewList.keyAt(i);
            qview = mViewList.get(key);
            if (qview != null) {
                qview.buildAnswerSnapshotIfNeed();
            }
        }
    }

    /**
     * Returns null for a position whose view has not been created yet.
     */
    public AnswerSnapshot getAnswerSnapshot(int position) {
        if (null == mViewList) {
            return null;
        }
        AIQuestionView qview = mViewList.get(position);
        if (qview == null) return null;
        return qview.getAnswerSnapshot();
    }


    /**
     * 更新当前及前后页面的答题计时时间
     */
    public void updatePracticeTimer(int pos, String timer) {
        if (null == mViewList || pos < 0) {
            return;
        }
        // The current page plus both neighbours are updated, since the pager may keep them built.
        // Example: pos 0 updates 0 and 1, and the call for -1 is rejected by the `pos < 0` check.
        // On the last page, the `+1` position has no view and is skipped.
        innerUpdatePracticeTimer(pos, timer);
        //向前后同步一下
        innerUpdatePracticeTimer(pos + 1, timer);
        innerUpdatePracticeTimer(pos - 1, timer);
    }

    public void innerUpdatePracticeTimer(int pos, String timer) {
        if (null == mViewList || pos < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(pos);
        if (questionView == null) {
            return;
        }
        questionView.setPracticeTimer(timer);
    }

    /**
     * 更新题目收藏状态
     */
    public void updateQuestionCollectionStatus(int pos, boolean isCollected) {
        if (null == mViewList || pos < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(pos);
        if (questionView == null) {
            return;
        }
        questionView.setCollected(isCollected);
    }

    public void refreshQuestionView(int pos) {
        AIQuestionView questionView = mViewList.get(pos);
        if (null == questionView) {
            return;
        }
        questionView.refreshView();
    }

    public void refreshAllViews() {
        // Refreshes only attached views, unlike `syncPracticeTime`, which covers every cached
        // view.
        for (AIQuestionView view : mUsedQuestionViews) {
            view.refreshView();
        }
    }

    public void syncPracticeTime(long time) {
        // The time is converted to text once and the same string is applied to every cached view.
        String timer = QuestionContentHelper.convertTime(time);
        int key, count = mViewList.size();
        AIQuestionView qview;
        for (int index = 0; index < count; index++) {
            key = mViewList.keyAt(index);
            qview = mViewList.get(key);
            if (qview == null) {
                continue;
            }
            qview.setPracticeTimer(timer);
        }
    }

    public void showLatex(QuestionInfoV2 questionInfo, int questionIndex, String subQuestionId, Drawable bitmapDrawable) {
        int key, count = mViewList.size();
        AIQuestionView qview;
        for (int index = 0; index < count; index++) {
            key = mViewList.keyAt(index);
            qview = mViewList.get(key);
            if (qview == null) {
                continue;
            }
            // Matches by question id and stops at the first match; a page not yet created does not
            // receive the image.
            if (TextUtils.equals(qview.getQuestionId(), questionInfo.getId())) {
                qview.showLatex(questionInfo, questionIndex, subQuestionId, bitmapDrawable);
                break;
            }
        }
    }

    public void updateOnCheckStatusChanged(int position) {
        AIQuestionView questionView = mViewList.get(position);
        if (null == questionView) {
            return;
        }
        questionView.refreshView();
    }

    public void updateCorrectFeedbackView(int pagerIndex) {
        // 批改反馈入口
        if (pagerIndex < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(pagerIndex);
        if (questionView == null) {
            return;
        }
        // The guide animation flag starts true and is cleared after the first supporting view is
        // updated. Example: a first call on page 2 plays it, and a later call on page 5 does not.
        // Pages without correction support leave the flag untouched.
        if (questionView.isSupportCorrectFeedback()) {
            questionView.updateCorrectFeedbackView(mNeedPlayGuideAnimation);
            //只显示一次动画
            mNeedPlayGuideAnimation = false;
        }
    }

    public void updateCorrectFeedbackStatus(int pagerIndex, boolean hasCorrectFeedback) {
        if (null == mViewList || pagerIndex < 0) {
            return;
        }
        AIQuestionView view = mViewList.get(pagerIndex);
        if (view == null) {
            return;
        }
        view.setHasCorrectFeedback(hasCorrectFeedback);
    }

    //是否处于解析模式
    public boolean isInAnalysisMode(int position) {
        if (null == mViewList || position < 0) {
            return false;
        }
        AIQuestionView view = mViewList.get(position);
        if (view == null) return false;
        return view.isInAnalysisMode();
    }

    /**
     * 上层页面通知离开该题目页
     */
    public void onLeaveQuestionPage(int position) {
        // No deferred handling here: if the view does not exist, nothing happens.
        AIQuestionView questionView = mViewList.get(position);
        if (questionView != null) {
            questionView.onQuestionPageDisappear();
        }
    }

    // 题目视图尚未创建时，记录待通知出现的题目位置
    private boolean mNeedCallQuestionViewAppear;
    /**
     * Holds -1 after a deferred appear is consumed; its initial 0 is ignored while the flag is
     * false.
     */
    private int mCallAppearQuestionIndex;
    private boolean mNeedPlayGuideAnimation = true;

    /**
     * 上层页面通知切换页面
     */
    public void onSwitchToQuestionLocation(int position) {
        // Only one pending position is kept; a second switch before the first page is built
        // overwrites it.
        AIQuestionView questionView = mViewList.get(position);
        if (null != questionView) {
            questionView.onQuestionPageAppear();
        } else {
            // 还没有 view 时记录状态，在 instantiateItem 创建时再调用
            mNeedCallQuestionViewAppear = true;
            mCallAppearQuestionIndex = position;
        }
    }
}
