/*
 * Runs a timed quiz screen over the English question list held in a shared QuestionViewModel,
 * letting subclasses supply the user account and launch it with a page code that picks the exit
 * dialog wording. User actions on buttons, options, blanks and the drawer go to
 * AnswerQuestionPresenter, which calls back showQuestion, askSubmitWithNotFinishAnswer and
 * onSubmitRecord to redraw the screen. A self-rescheduling one-second Handler message advances the
 * presenter's answer time and shows it; pausing, the exit dialog and submission stop it, while
 * resuming, declining exit and showing a question restart it. Collecting flips the current
 * question's state at once and reverts it if the request fails, and a submit listener shows a
 * waiting dialog and closes the screen on success.
 */
package com.iflytek.cbg.aistudy.english.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.english.model.EngRTSPViewModelStoreManager;
import com.iflytek.cbg.aistudy.english.model.QuestionViewModel;
import com.iflytek.cbg.aistudy.english.model.ReportPageQuestionContentImpl;
import com.iflytek.cbg.aistudy.english.presente.AnswerQuestionPresenter;
import com.iflytek.cbg.aistudy.english.presente.CollectQuestionPresenter;
import com.iflytek.cbg.aistudy.english.presente.CollectQuestionPresenter.ICollectQuestionView;
import com.iflytek.cbg.aistudy.english.presente.IAnswerRecordSubmitter;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.qview.english.OnOptionSelectListener;
import com.iflytek.cbg.aistudy.qview.english.SimulateOptionGroupView;
import com.iflytek.cbg.aistudy.qview.english.StudyType;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;
import com.iflytek.ebg.aistudy.utils.TspTimeUtils;
import com.iflytek.framelib.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

public abstract class AnswerQuestionActivity extends BaseFillBlankActivity
        implements View.OnClickListener, AnswerQuestionsContract.IAnswerQuestionView,
        OnOptionSelectListener {
    private static final String TAG = "AnswerQuestionActivity";
    private static final String EXTRA_KEY_PAGE = "key_page";
    /**
     * Message code for the timer tick; each delivery both advances the presenter's answer time and
     * queues the next tick.
     */
    private static final int MSG_WHAT_TIME_ONE_SECOND = 101;
    AnswerQuestionPresenter mPresenter;
    private QuestionViewModel mViewModel;
    private DecimalFormat mDecimalFormat;
    /**
     * Set by onPause so handMessage stops rescheduling and onResume knows it must restart the tick
     * chain.
     */
    private boolean mIsPaused = false;

    protected MyHandler mHandler = new MyHandler(this);
    private QuestionIndexAdapter mQuestionIndexAdapter;
    private FrozenDialog mFrozenDialog;

    private CollectQuestionPresenter mCollectQuestionPresenter;
    /**
     * Page code from the launch intent; values 1 to 4 select the exit dialog title, and only 1
     * also has dialog content.
     */
    private int mAnswerQuestionPage = 1;


    // 允许传入参数，主要是区分该页面是哪一种页面导致，而文案不同；cls 为调用方的子类
    public static void start(Context context, Class<? extends AnswerQuestionActivity> cls, int page) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_KEY_PAGE, page);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the tick right after creation; if initView finished early on an empty list,
        // mPresenter stays null and handMessage returns without rescheduling, so the chain ends
        // there.
        mHandler.sendEmptyMessage(MSG_WHAT_TIME_ONE_SECOND);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // 获取界面类型
        mAnswerQuestionPage = bundle.getInt(EXTRA_KEY_PAGE);
    }

    @Override
    protected void initView() {
        super.initView();
        // Question index drawer is laid out four numbers per row.
        rvQuestionIndex.setLayoutManager(new GridLayoutManager(this, 4));
        // Gets the instance stored under "question_view_model" in the store manager's shared
        // ViewModelStore, so question data placed there elsewhere is read here; onDestroy clears
        // that store.
        mViewModel = new ViewModelProvider(EngRTSPViewModelStoreManager.getInstance().
                getViewModelStore(this), ViewModelProvider.AndroidViewModelFactory.getInstance
                (getApplication())).get("question_view_model", QuestionViewModel.class);
        // 避免为空
        if (ListUtils2.isEmpty(mViewModel.getQuestionList())) {
            // Ends the screen before any listener or presenter is set, which is why later code
            // must tolerate a null mPresenter.
            finish();
            return;
        }
        tvAllQuestion.setOnClickListener(this);
        tvPreviousQuestion.setOnClickListener(this);
        tvNextQuestion.setOnClickListener(this);
        tvJumpOver.setOnClickListener(this);
        ivCloseDrawer.setOnClickListener(this);
        tvShowFrozenDetail.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        tvRightName.setVisibility(View.VISIBLE);

        // Two-digit padding for the timer text, so 5 shows as "05".
        mDecimalFormat = new DecimalFormat("00");
        IAnswerRecordSubmitter answerRecordSubmitter = mViewModel.getAnswerRecordSubmitter();
        mPresenter =
                new AnswerQuestionPresenter(mViewModel.getQuestionList(),
                        mViewModel.getQuestionModel(), answerRecordSubmitter);

        UserAccInfo userInfo = getUserInfo();
        // 收藏
        mCollectQuestionPresenter = new CollectQuestionPresenter(userInfo, mCompositeDisposable);
        mCollectQuestionPresenter.setView(mCollectQuestionView);


        // Without a submitter no waiting dialog is shown and the screen is not closed
        // automatically after submitting.
        if (null != answerRecordSubmitter) {
            answerRecordSubmitter.setSubmitRecordListener(mRecordSubmitListener);
        }

        mPresenter.setView(this);

        // 处理一些间距
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // 分割线
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_question_index_decoration));
        rvQuestionIndex.addItemDecoration(itemDecoration);

        // 初始化所有的题目
        showAllQuestionIndex(mViewModel.getQuestionList());
        // 设置选项点击监听
        optionsGroupView.setOnSelectListener(this);

        epvQuestionProgress.setMax(100);

        tvTitle.setText(mViewModel.getAnswerQuestionTitle());
        ivBack.setOnClickListener(this);

        tvRightName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_nav_time, 0, 0, 0);
        tvRightName.setText(TspTimeUtils.getTimeDurationSecondText(0L, mDecimalFormat));

        // 设置状态栏样式
        setImmersiveStyle(true);
        // Called last so the presenter's first callbacks find the view, listeners and adapter
        // already in place.
        mPresenter.handleCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新恢复
        if (mIsPaused) {
            mIsPaused = false;
            mHandler.sendEmptyMessage(MSG_WHAT_TIME_ONE_SECOND);
        }
    }

    protected void handMessage(Message msg) {
        if (msg.what == MSG_WHAT_TIME_ONE_SECOND) {
            if (null == mPresenter) {
                return;
            }
            // Every tick calls growUpAnswerTime, so extra queued ticks would make time run faster;
            // the returned count is multiplied by 1000 before formatting.
            tvRightName.setText(TspTimeUtils.getTimeDurationSecondText(mPresenter.growUpAnswerTime() * 1000,
                    mDecimalFormat));
            // Only the non-paused path keeps the chain alive; onResume sends a fresh tick to
            // restart it.
            if (!mIsPaused) {
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_TIME_ONE_SECOND, 1000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvShowFrozenDetail) {
            // 显示冻结的题详情
            if (null == mFrozenDialog) {
                mFrozenDialog = new FrozenDialog(this, false);
            }
            if (!mFrozenDialog.isShowing()) {
                mFrozenDialog.show();
            }
        } else if (v == ivCloseDrawer) {
            dlRoot.closeDrawer(Gravity.START, true);
        } else if (v == tvJumpOver) {
            // 重置题干上的输入内容
            questionMain.clearBlankInputValues();
            mPresenter.onClickJumpOver();
        } else if (v == tvNextQuestion) {
            onClickNextQuestion();
        } else if (v == tvPreviousQuestion) {
            mPresenter.onClickPreviousQuestion();
        } else if (v == tvAllQuestion) {
            dlRoot.openDrawer(Gravity.START);
        } else if (v == tvCollect) {
            collectQuestion();
        } else if (v == ivBack) {
            showAskExitDialog();
        } else if (v == tvFeedback) {
            // Feedback is sent for whichever question the presenter currently holds.
            EnglishFeedbackUtils.doFeedback(this, mPresenter.getCurrentQuestion().questionV2);
        }
    }

    private void checkTimer() {
        // Queues a tick only when none is pending, so calling this on every showQuestion never
        // starts a second chain that would double the time rate.
        if (null != mHandler && !mHandler.hasMessages(MSG_WHAT_TIME_ONE_SECOND)) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_TIME_ONE_SECOND, 1000);
        }
    }


    /**
     * 跳到下一题
     */
    private void onClickNextQuestion() {
        // The blank answers are handed to the presenter before it moves on, so they are judged
        // against the question still on screen.
        judgeFillBlankQuestion();
        mPresenter.onClickNextQuestion();
    }

    /**
     * 收藏题目(取消收藏)
     */
    private void collectQuestion() {
        AppEngQuestion question = mPresenter.getCurrentQuestion();
        ReportPageQuestionContentImpl model = mPresenter.getCurrentModel();
        // 更新状态
        if (null != question) {
            // The state is flipped and the icon redrawn before the request returns;
            // onCollectQuestionFailure undoes the flip through the presenter.
            model.setQuestionCollected(!model.isQuestionCollected());
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(model.isQuestionCollected() ? R.drawable.icon_collect_yew
                    : R.drawable.icon_collect_gray, 0, 0, 0);
            // Stays empty when the question has no anchor point or anchor id.
            String anchorId = "";

            if (null != question.anchorPoint && null != question.anchorPoint.anchorId) {
                anchorId = question.anchorPoint.anchorId;
            }
            // Sends the new collected state, which after the flip above is the opposite of the
            // state before the click.
            mCollectQuestionPresenter.collectQuestion(question.getTopicIDString(), model
                    .isQuestionCollected(), 1, 0,
                    question.getQuestionType(),
                    anchorId);
        }

    }

    @Override
    public void showAllQuestionIndex(List<AppEngQuestion> questionList) {
        mQuestionIndexAdapter = new QuestionIndexAdapter(this, questionList, mPresenter);
        rvQuestionIndex.setAdapter(mQuestionIndexAdapter);
        int size = ListUtils2.size(questionList);
        tvQuestionTotalNumber.setText(getString(R.string.question_total_number, size));
        // With zero or one question there is nowhere to go back to, so the previous button is
        // hidden entirely rather than just dimmed.
        if (size <= 1) {
            tvPreviousQuestion.setVisibility(View.GONE);
        } else {
            tvPreviousQuestion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showQuestion(int currentQuestionIndex, AppEngQuestion question,
                             boolean hasPreviousQuestion, boolean hasNextQuestion,
                             int answerProgress) {
        epvQuestionProgress.setProgress(answerProgress);
        // The per-question user data (collected flag, option state) comes from the view model by
        // the same index the presenter reports.
        ReportPageQuestionContentImpl model = mViewModel.getUserDataModel(currentQuestionIndex);
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(model.isQuestionCollected() ? R.drawable.icon_collect_yew
                : R.drawable.icon_collect_gray, 0, 0, 0);
        String content = question.questionV2.getTopic();
        Logger2.log(TAG, "showQuestion: " + content);
        // 有问题来源的处理一下
        String questionSource = question.questionV2.getQuestionIdentity();
        if (!TextUtils.isEmpty(questionSource)) {
            tvQuestionSource.setHtmlText(questionSource);
            tvQuestionSource.setVisibility(View.VISIBLE);
        } else {
            tvQuestionSource.setVisibility(View.GONE);
        }
        questionMain.requestFillblankFocus();
        questionMain.setContent(content);

        // Only objective questions show the option card; subjective ones are answered in the
        // blanks of the question body.
        if (!question.questionV2.isSubjectiveQuestion()) {
            // 只有选择题才展示答题卡片
            tvQuestionType.setText(getString(R.string.select_question_title, (currentQuestionIndex + 1)));
            llAnswer.setVisibility(View.VISIBLE);
            optionsGroupView.showOptions(model.getQuestionOptionsGroupEntity(), question.questionV2.getQuestionChoiceType(),
                    StudyType.study);
        } else {
            // 填空，不显示答题卡片
            tvQuestionType.setText(getString(R.string.fill_blank, (currentQuestionIndex + 1)));
            llAnswer.setVisibility(View.GONE);
        }
        llAnsweredHint.setVisibility(question.answered ? View.VISIBLE : View.GONE);

        // Without a previous question the button is dimmed to 60% opacity and disabled, but stays
        // visible.
        tvPreviousQuestion.setAlpha(hasPreviousQuestion ? 1f : 0.6f);
        // 是否高亮
        tvPreviousQuestion.setEnabled(hasPreviousQuestion);
        // 是否有下一题
        tvNextQuestion.setText(getString(hasNextQuestion ? R.string.next_question :
                R.string.submit));

        if (null != mQuestionIndexAdapter) {
            mQuestionIndexAdapter.updateLearningIndex(currentQuestionIndex);
            mQuestionIndexAdapter.notifyDataSetChanged();
        }

        // 检查时间的开启
        checkTimer();
    }

    @Override
    protected void handleCustomKeyBoardNext() {
        super.handleCustomKeyBoardNext();
        // The custom keyboard's next key behaves like the next button, so blank answers are judged
        // before advancing.
        onClickNextQuestion();
    }

    @Override
    public void onBackPressed() {
        showAskExitDialog();
    }

    /**
     * 显示确定要退出的对话框
     */
    private void showAskExitDialog() {
        CustomAskDialog dialog = new CustomAskDialog.CustomAskDialogBuilder()
                .title(getExitDialogTitle())
                .content(getExitDialogContent())
                .negativeStr(getString(R.string.think_more))
                .postiveStr(getString(R.string.exit_now))
                .onDialogClickListener(new CustomAskDialog.OnCustomAskDialogClickListener() {
                    @Override
                    public void onClickPositiveBtn() {
                        finish();
                    }

                    @Override
                    public void onClickNegativeBtn() {
                        mHandler.sendEmptyMessage(MSG_WHAT_TIME_ONE_SECOND);
                    }
                })
                .build(this);
        // The timer is stopped while the dialog is open; declining exit restarts it with an
        // immediate tick, and confirming closes the screen.
        mHandler.removeMessages(MSG_WHAT_TIME_ONE_SECOND);
        dialog.show();
    }


    /**
     * Maps the page code to a title, for example 3 gives the chapter practice title; any other
     * code gives an empty title.
     */
    private String getExitDialogTitle() {
        if (mAnswerQuestionPage == 1) {
            return getString(R.string.exit_dialog_title_find_weak);
        } else if (mAnswerQuestionPage == 2) {
            return getString(R.string.exit_dialog_title_recommend_study);
        } else if (mAnswerQuestionPage == 3) {
            return getString(R.string.exit_dialog_title_practice_chapter);
        } else if (mAnswerQuestionPage == 4) {
            return getString(R.string.exit_dialog_title_aimed_practice);
        }
        return "";
    }

    private String getExitDialogContent() {
        if (mAnswerQuestionPage == 1) {
            return getString(R.string.exit_dialog_content_find_weak);
        }
        return "";
    }


    @Override
    public void onOptionSelect(SimulateOptionGroupView optionsGroupView, int option,
                               boolean isSelected) {
        Logger2.log(TAG, "onOptionSelect: ");
        // Passes the group's whole current choice string rather than the single option that
        // changed, so multi-choice selections reach the presenter complete.
        mPresenter.onSelectedAnswer(optionsGroupView.getChoices());
    }

    /**
     * 判断填空题
     */
    private void judgeFillBlankQuestion() {
        // The list may be null; it is logged only when present but always passed on for judging.
        List fillBlankValues = questionMain.getFillBlankValues();
        if(fillBlankValues != null) {
            Logger2.log(TAG, "fill blank values = " + fillBlankValues.toString());
        }
        mPresenter.judgeFillBlankQuestion(fillBlankValues);
    }

    @Override
    public void askSubmitWithNotFinishAnswer() {
        new CustomAskDialog.CustomAskDialogBuilder()
                .title(getString(R.string.has_not_finished_question))
                .negativeStr(getString(R.string.think_more))
                .postiveStr(getString(R.string.persist_submit))
                .onDialogClickListener(new CustomAskDialog.OnCustomAskDialogClickListener() {

                    @Override
                    public void onClickPositiveBtn() {
                        // Confirming submits the partly answered set; declining does nothing and
                        // leaves the user on the current question.
                        mPresenter.submitAnsRecord();
                    }

                    @Override
                    public void onClickNegativeBtn() {

                    }
                })
                .build(this)
                .show();
    }

    private ICollectQuestionView mCollectQuestionView = new ICollectQuestionView() {
        @Override
        public void onCollectQuestionSuccess(String topicId, boolean isCollect) {
            // The presenter updates the status by topic id, then the icon is redrawn from whatever
            // question is current now.
            mPresenter.updateQuestionCollectStatus(topicId, isCollect);
            AppEngQuestion question = mPresenter.getCurrentQuestion();
            ReportPageQuestionContentImpl model = mPresenter.getCurrentModel();
            if (null != question) {
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(model.isQuestionCollected() ? R.drawable.icon_collect_yew
                        : R.drawable.icon_collect_gray, 0, 0, 0);
            }
        }

        @Override
        public void onCollectQuestionFailure(String topicId) {
            ToastUtils.showShort("收藏失败");
            // 更新状态
            mPresenter.reverseCollectStatus(topicId);
            AppEngQuestion question = mPresenter.getCurrentQuestion();
            ReportPageQuestionContentImpl model = mPresenter.getCurrentModel();
            if (null != question) {
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(model.isQuestionCollected() ? R.drawable.icon_collect_yew
                        : R.drawable.icon_collect_gray, 0, 0, 0);
            }
        }
    };

    private IAnswerRecordSubmitListener mRecordSubmitListener =
            new IAnswerRecordSubmitListener() {
                @Override
                public void onSubmitBegin() {
                    // The waiting dialog blocks the screen until the submitter reports completion.
                    showWaitingDialog();
                }

                @Override
                public void onSubmitCompleted(boolean success) {
                    dismissWaitingDialog();
                    // On failure only the dialog is dismissed, so the user stays on the screen and
                    // can try again.
                    if (success) {
                        finish();
                    }
                }
            };

    @Override
    public void onSubmitRecord(int answeredQuestionProgress) {
        epvQuestionProgress.setProgress(answeredQuestionProgress);
        // Stops the timer once answers are submitted, so the time is not advanced further.
        mHandler.removeMessages(MSG_WHAT_TIME_ONE_SECOND);
        // 这里比较粗暴，一次性的修改
        if (null != mQuestionIndexAdapter) {
            // Refreshes every index cell at once because submission may change the state of all of
            // them.
            mQuestionIndexAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
        mHandler.removeMessages(MSG_WHAT_TIME_ONE_SECOND);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除全部的消息内容
        mHandler.removeCallbacksAndMessages(null);
        if (null != mViewModel) {
            mViewModel.clearAnswerStatus();
        }
        // Answer status is cleared before the shared store is emptied, while the view model is
        // still reachable.
        EngRTSPViewModelStoreManager.getInstance().clear();
    }


    /**
     * Holds the activity weakly so a pending delayed tick does not keep a finished screen in
     * memory; if it is already collected, the message is dropped.
     */
    public static final class MyHandler extends Handler {
        private final WeakReference<AnswerQuestionActivity> mWeakRef;

        MyHandler(AnswerQuestionActivity activity) {
            mWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AnswerQuestionActivity activity = mWeakRef.get();
            if (activity != null) {
                activity.handMessage(msg);
            }
        }
    }

    // 提供收藏题目所用的用户信息
    protected abstract UserAccInfo getUserInfo();
}
