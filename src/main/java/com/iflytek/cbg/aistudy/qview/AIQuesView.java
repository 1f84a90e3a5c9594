/*
 * Shows one question inside a FrameLayout. The inflated layout has a title row (identity text,
 * collect toggle, feedback button, difficulty stars), a scroll area that holds one sub-question
 * view chosen by question type, and a footer spacer whose height follows the soft keyboard.
 * initQuestion has to run before most other methods, because they call into mRealSubView without a
 * null check. It builds a BizQuestionDisplayer, reuses or replaces the sub-view, and pushes the
 * stored config, keyboard helper and wrong reasons into it. Picture and analysis clicks from the
 * sub-view come back to this view, which passes them to listeners set from outside. Keyboard focus
 * callbacks resize the footer and scroll so the focused blank stays visible.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.keybaord.IQuestionKeyboardFocus;
import com.iflytek.cbg.aistudy.qview.subq.AIClassicQuestionView;
import com.iflytek.cbg.aistudy.qview.subq.AIObjectiveQuestionView;
import com.iflytek.cbg.aistudy.qview.subq.AISubjectiveQuestionView;
import com.iflytek.cbg.aistudy.qview.subq.ISubQView;
import com.iflytek.ebg.aistudy.qmodel.BizQuestionDisplayer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.framelib.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目展示 view,包括答题区，解析区
 */

public class AIQuesView extends FrameLayout implements View.OnClickListener, AIAnalysisView.IQuestionAnalysisListener, AddPicView.OnPicDisplayer, AddPicView.OnPicViewListener {
    private static final String TAG = "AIQuesView";

    /**
     * Spacer at the bottom of the scroll content. Its laid-out height doubles as the last known
     * keyboard height, which getKeybaordHeightChangeOffset reads as the "old" value.
     */
    private View mViewFoot;
    ViewGroup mScrollView;

    private LinearLayout mTitleLayout;
    private TextView mIdentifyView;
    private TextView mCollectView;
    private View mFeedbackView;
    //标题区域的难度星级
    private View mDifficultyLayout;
    private RatingBar mDifficultyView;

    private ViewGroup mSubViewParent;
    /**
     * Copy of the wrong reasons that outlives sub-view changes, so a sub-view created by a later
     * initQuestion still gets them.
     */
    private final List<WrongReason> mWrongReasons = new ArrayList<>();

    /**
     * Null until the first initQuestion. After that it is replaced only when the question type no
     * longer matches.
     */
    private ISubQView mRealSubView;

    private BizQuestionDisplayer mDisplayer;
    private QuestionInfoV2 mQuestion;
    private IAiQuestionState mState;

    private String mSubjectCode;
    private int mQuestionIndex;

    private KeyBoardHelper mKeyBoardHelper;

    private IQComListener mQComListener;
    /**
     * Owned instance. set() merges a new config into it and reports whether anything changed.
     */
    private QViewConfig mViewConfig = new QViewConfig();
    private AddPicView.OnPicViewListener mPicViewListener;
    private AddPicView.OnPicDisplayer mPicDisplayer;
    private AIAnalysisView.IQuestionAnalysisListener mAnalysisListener;
    private IQuestionKeyboardFocus mKeyboardFocus;

    /**
     * The config is always stored, but it is only forwarded once initQuestion has created a
     * displayer and sub-view. A redraw happens only when set() reports a change.
     */
    public void setViewConfig(QViewConfig cfg) {
        boolean update = mViewConfig.set(cfg);
        if (mDisplayer == null) return;
        mRealSubView.setViewConfig(cfg);
        if (update) refreshView();
    }

    public interface IQComListener {
        void onClickCollect(int questionIndex, QuestionInfoV2 question, boolean isCollected);

        void onClickFeedback(int questionIndex, QuestionInfoV2 question);
    }

    public void setQComListener(IQComListener listener) {
        mQComListener = listener;
    }

    public AIQuesView(Context context) {
        super(context);
        init();
    }

    public AIQuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AIQuesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AIQuesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The keyboard focus object is built before inflation. Its callbacks touch the views only when
     * the keyboard helper calls them later.
     */
    private void init() {
        setupKeyboardFocus();

        View root = LayoutInflater.from(getContext()).inflate(R.layout.ai_ques_view, this, true);
        mTitleLayout = (LinearLayout) root.findViewById(R.id.ll_question_title_layout);
        mViewFoot = root.findViewById(R.id.view_foot);
        mScrollView = (ViewGroup) root.findViewById(R.id.ai_scroll_view);
        mIdentifyView = (TextView) root.findViewById(R.id.tv_question_identity);
        mSubViewParent = (ViewGroup) root.findViewById(R.id.fl_question_parent);
        mFeedbackView = root.findViewById(R.id.tv_feedback);
        mFeedbackView.setOnClickListener(this);
        mCollectView = (TextView) root.findViewById(R.id.tv_collect);
        mCollectView.setOnClickListener(this);
        mDifficultyLayout = root.findViewById(R.id.ll_difficulty_for_title);
        mDifficultyView = (RatingBar) root.findViewById(R.id.rb_difficulty_for_title);
    }

    private void setupKeyboardFocus() {
        mKeyboardFocus = new IQuestionKeyboardFocus() {
            @Override
            public void onKeyboardShow() {
            }

            @Override
            public void onKeyboardHidden() {
                updateFootViewHeight(0);
            }

            @Override
            public void onBlankRectUpdated(Rect rect, final int keyboardHeight) {
                // Computed before the footer is resized, so the new keyboard height is compared
                // with the footer height from the previous keyboard.
                final int offset = getKeybaordHeightChangeOffset(keyboardHeight);
                updateFootViewHeight(keyboardHeight);

                // Treats rect.bottom as a screen y coordinate and measures how far it lies below
                // the keyboard's top edge. Example: screen 2000, keyboard 800, bottom 1500 gives
                // 1500 - 1200 = 300, so the view scrolls by 300 + 32 + offset.
                final int scrollHeight = rect.bottom - (getScreenHeight() - keyboardHeight);
                if (scrollHeight > 0) {
                    final int height = scrollHeight;
                    Logger2.log(TAG, "need scroll to visible status , keyboardheight offset = " + offset + ", height = " + height);
                    // Posted with a short delay so the scroll runs on the UI thread after the
                    // footer height change requested above.
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.scrollBy(0, height + 32 + offset);
                        }
                    }, 10);
                }
            }

            @Override
            public void onKeyboardCardSwitch(int keyboardHeight) {
                // Reacts only when the keyboard grows while the footer already has a height.
                // Example: footer 600, new height 750 gives offset 150, so the footer becomes 750
                // and the view scrolls 150. A shrink, or a footer at 0, returns without resizing.
                if (keyboardHeight <= 0) return;
                final int offset = getKeybaordHeightChangeOffset(keyboardHeight);
                if (offset <= 0) return;

                // 软键盘发生高度变化，做页面滑动
                updateFootViewHeight(keyboardHeight);
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.scrollBy(0, offset);
                    }
                });
            }

            @Override
            public void onLossFoucs() {
                updateFootViewHeight(0);
            }
        };
    }

    // 动态更新footview的高度
    final void updateFootViewHeight(int newHeight) {
        // The cast requires the footer's parent to be a LinearLayout. Setting the params again is
        // what makes the new height take effect on the next layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewFoot.getLayoutParams();
        params.height = newHeight;
        mViewFoot.setLayoutParams(params);
    }

    // 根据键盘高度变化，判断页面需要滑动的距离
    final int getKeybaordHeightChangeOffset(int newKeyboardHeight) {
        // Returns only growth. It gives 0 when the footer is still 0 or when the new keyboard is
        // the same height or shorter.
        int oldKeyboardHeight = mViewFoot.getHeight();
        if (oldKeyboardHeight != 0 && newKeyboardHeight > oldKeyboardHeight) {
            return newKeyboardHeight - oldKeyboardHeight;
        }
        return 0;
    }

    public IQuestionKeyboardFocus getKeyboardFocus() {
        return mKeyboardFocus;
    }

    /**
     * Reads the default display's pixel height through the application context from UIUtils, so it
     * does not depend on this view being attached.
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) UIUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    //根据题目类型创建一个题目view并且添加到父布局上面
    private ISubQView createViewAndAddToParent(int qType) {
        // A sub-view that reports isMatch for the type is reused as is, keeping its state.
        // Otherwise the old one is detached before a new one is built.
        if (mRealSubView != null && mRealSubView.isMatch(qType))
            return mRealSubView;

        if (mRealSubView != null) {
            mSubViewParent.removeView((View) mRealSubView);
        }

        Context cxt = getContext();
        ISubQView newSubView;
        View newView;
        if (qType == BizQuestionDisplayer.QTYPE_CLASSIC) {
            newSubView = new AIClassicQuestionView(cxt);
            newView = (View) newSubView;
        } else if (qType == BizQuestionDisplayer.QTYPE_SUBJECTIVE) {
            newSubView = new AISubjectiveQuestionView(cxt);
            newView = (View) newSubView;
        } else if (qType == BizQuestionDisplayer.QTYPE_OBJECTIVE) {
            // 选择题 自定义适配
            mTitleLayout.setBackgroundColor(0x0);
            ViewGroup.LayoutParams params = mIdentifyView.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).leftMargin = 0;
                mIdentifyView.setLayoutParams(params);
            }

            newSubView = new AIObjectiveQuestionView(cxt);
            newView = (View) newSubView;
        } else {
            // By the time this throws, the previous sub-view has already been removed from the
            // parent.
            throw new IllegalArgumentException("qType is Invalid: " + qType);
        }

        // Fills the parent, which then holds only this one sub-view.
        LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSubViewParent.addView(newView, p);

        // 设置图片展示的点击事件
        newSubView.setPicDisplayer(this);
        newSubView.setAnalysisListener(this);
        newSubView.setPicViewListener(this);
        return newSubView;
    }

    public QuestionInfoV2 getQuestion() {
        return mQuestion;
    }

    /**
     * 绑定键盘
     *
     * @param keyBoardHelper
     */
    public void bindKeyboard(KeyBoardHelper keyBoardHelper) {
        mKeyBoardHelper = keyBoardHelper;
        if (mRealSubView != null) {
            mRealSubView.bindKeyboard(mKeyBoardHelper);
        }
    }

    public void initQuestion(int questionIndex, QuestionInfoV2 question, String subjectCode) {
        // Skips only when both the index and the same question object (compared by reference) are
        // passed again. A different object with equal content still rebuilds.
        if (questionIndex == mQuestionIndex && question == mQuestion) return;
        mQuestion = question;
        mQuestionIndex = questionIndex;
        mSubjectCode = subjectCode;

        mDisplayer = BizQuestionDisplayer.create(question);

        // The difficulty row follows the config as it is at this moment. refreshView does not
        // revisit it.
        if (mViewConfig.mShowDifficultyToTitle) {
            mDifficultyLayout.setVisibility(View.VISIBLE);
            int rank = QuestionContentHelper.getDifficultyRank(mQuestion);
            mDifficultyView.setRating(rank);
        } else {
            mDifficultyLayout.setVisibility(View.GONE);
        }

        // Order matters: the sub-view gets the question first, then the stored config, then the
        // keyboard helper.
        mRealSubView = createViewAndAddToParent(mDisplayer.getQuestionType());
        mRealSubView.initQuestion(questionIndex, question, subjectCode);
        mRealSubView.setViewConfig(mViewConfig);
        mRealSubView.bindKeyboard(mKeyBoardHelper);

        // Passes the cached list itself, so setWrongReasons skips its copy step and only forwards
        // the list.
        if (!mWrongReasons.isEmpty()) setWrongReasons(mWrongReasons);

        //是否显示有视频提示
        mRealSubView.showVideoTipsView(question.hasVideo());
    }


    public int getQuestionIndex() {
        return mQuestionIndex;
    }

    /**
     * The same state object (by reference) is not forwarded again.
     */
    public void initQState(IAiQuestionState state) {
        if (mState == state) return;
        mState = state;

        mRealSubView.initQState(state);
    }

    public void setAnswerable(boolean isAnswerable) {
        mRealSubView.setAnswerable(isAnswerable);
    }

    /**
     * Depends on initQuestion having set mQuestion. A null or empty identity hides the label even
     * when the config asks to show it.
     */
    public void refreshView() {
        if (mViewConfig.mShowIdentifyView) {
            if (TextUtils.isEmpty(mQuestion.questionIdentity)) {
                mIdentifyView.setVisibility(View.GONE);
            } else {
                mIdentifyView.setVisibility(View.VISIBLE);

                String identify = mQuestion.questionIdentity;
                mIdentifyView.setText(identify);
            }
        } else {
            mIdentifyView.setVisibility(View.GONE);
        }

        mRealSubView.refreshView();
    }

    // 外部控制刷新UI
    public void refreshViewWhenStatusChanged() {
        mRealSubView.refreshViewWhenStatusChange();
    }

    public void bindSelfCheckView(AISelfCheckAndNextView selfCheckAndNextView) {
        mRealSubView.bindSelfCheckView(selfCheckAndNextView);
    }

    public void setStudyViewVisibility(int visibility) {
        mRealSubView.setStudyViewVisibility(visibility);
    }

    /**
     * Copies the argument into the cache unless it is the cache itself. A null argument empties
     * the cache, but the sub-view still receives the argument exactly as passed, null included.
     */
    public void setWrongReasons(List<WrongReason> wrongReasons) {
        if (wrongReasons != mWrongReasons) {
            mWrongReasons.clear();
            if (wrongReasons != null) mWrongReasons.addAll(wrongReasons);
        }
        if (mRealSubView != null) mRealSubView.setWrongReasons(wrongReasons);
    }

    public void setPicDisplayer(AddPicView.OnPicDisplayer picDisplayer) {
        mPicDisplayer = picDisplayer;
    }

    public void setAnalysisListener(AIAnalysisView.IQuestionAnalysisListener analysisListener) {
        mAnalysisListener = analysisListener;
    }

    public void removeImage(int index) {
        mRealSubView.removeImage(index);
    }

    public void showVideoTipsView(boolean show) {
        mRealSubView.showVideoTipsView(show);
    }

    /**
     * 添加一个图片答案
     *
     * @param imageAnswer
     */
    public void addImageAnswer(SubAnswerItem imageAnswer) {
        mRealSubView.addImageAnswer(imageAnswer);
    }

    public void setPicViewListener(AddPicView.OnPicViewListener picViewListener) {
        mPicViewListener = picViewListener;
    }

    //////////////////选择题//////////////////
    public int getSubIndex() {
        if (mRealSubView == null) return 0;
        if (mRealSubView instanceof AIObjectiveQuestionView) {
            return ((AIObjectiveQuestionView) mRealSubView).getSubIndex();
        }
        return 0;
    }

    public void moveToNextSubQuestion() {
        if (mRealSubView == null) return;
        if (mRealSubView instanceof AIObjectiveQuestionView) {
            ((AIObjectiveQuestionView) mRealSubView).moveToNextSubQuestion();
        }
    }

    public void setCurrentItem(int position) {
        if (mRealSubView == null) return;
        if (mRealSubView instanceof AIObjectiveQuestionView) {
            ((AIObjectiveQuestionView) mRealSubView).setCurrentItem(position);
        }
    }
    //////////////////选择题//////////////////


    @Override
    public void onClick(View v) {
        // Feedback only notifies the listener. Collect flips the toggle first and then reports the
        // new value: unselected becomes selected and the listener gets true.
        if (v == mFeedbackView) {
            if (mQComListener != null) {
                mQComListener.onClickFeedback(mQuestionIndex, mQuestion);
            }
        } else if (v == mCollectView) {
            boolean isCollected = mCollectView.isSelected();
            mCollectView.setSelected(!isCollected);

            if (mQComListener != null) {
                mQComListener.onClickCollect(mQuestionIndex, mQuestion, !isCollected);

                // The popup is tried only when a listener exists. The same popup id is given to
                // both the permission check and the show call.
                PopWinHelper popWinHelper = new PopWinHelper(getContext());
                if (popWinHelper.isAllowShow(1001)) {
                    popWinHelper.showAiCheckPop(mCollectView, 1001);
                }
            }
        }
    }

    /**
     * Sets the toggle without notifying the listener. updateQuestionCollectionStatus does exactly
     * the same.
     */
    public void setCollected(boolean isCollected) {
        mCollectView.setSelected(isCollected);
    }

    // 设置当前题目的对错结果
    public void setWrongCode(int wrongCode) {
        mRealSubView.setWrongCode(wrongCode);
    }

    public void setUseful(int status) {
        mRealSubView.setUsefulStatus(status);
    }

    public void updateQuestionCollectionStatus(boolean isCollected) {
        mCollectView.setSelected(isCollected);
    }

    /**
     * Each override below relays a sub-view event to the matching external listener, with the same
     * arguments. When no listener is set, the event is dropped.
     */
    @Override
    public void onClickedImage(int index, List<String> urlList) {
        if (mPicDisplayer != null) mPicDisplayer.onClickedImage(index, urlList);
    }

    @Override
    public void onClickedStudy(AIAnalysisView analysisView, int index, int result, QuestionInfoV2 questionInfo) {
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedStudy(analysisView, index, result, questionInfo);
        }
    }

    @Override
    public void onClickedAnalysisVideo(AIAnalysisView analysisView, int index, int result, QuestionInfoV2 questionInfo) {
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedAnalysisVideo(analysisView, index, result, questionInfo);
        }
    }

    @Override
    public void onClickedAnalysisUseful(AIAnalysisView analysisView, int index, int result, QuestionInfoV2 questionInfo, boolean isUseful) {
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedAnalysisUseful(analysisView, index, result, questionInfo, isUseful);
        }
    }

    @Override
    public void onClickedQuestionAnalysisVideo(AIAnalysisView analysisView, int index, int result, QuestionInfoV2 questionInfo) {
        Logger2.log("dddddd", "onClickedQuestionAnalysisVideo AIQuesView");
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedQuestionAnalysisVideo(analysisView, index, result, questionInfo);
        }
    }

    @Override
    public void onClickedWrongReason(AIAnalysisView analysisView, int index, int result, QuestionInfoV2 questionInfo, int reasonCode) {
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedWrongReason(analysisView, index, result, questionInfo, reasonCode);
        }
    }

    @Override
    public void onClickedFeadback(AIAnalysisView analysisView, int index, int result, QuestionInfoV2 questionInfo) {
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedFeadback(analysisView, index, result, questionInfo);
        }
    }

    /**
     * Picture add and remove clicks are relayed to mPicViewListener. When it is null, nothing
     * happens.
     */
    @Override
    public void onClickedRemove(AddPicView view, int index) {
        if (mPicViewListener != null) mPicViewListener.onClickedRemove(view, index);
    }

    @Override
    public void onClickedAdd(AddPicView view, int index) {
        if (mPicViewListener != null) mPicViewListener.onClickedAdd(view, index);
    }
}
