/*
 * Opens a full-screen scratch pad for handwriting, optionally shown over a panel with the question
 * text and its options. The start overloads put the question info and a history flag into the
 * intent, and getBundleExtras reads them back into fields that initView then uses. While history
 * is on and a question key exists, every ACTION_UP in the window stores the current handwriting
 * rect in DraftManager under "questionId_subQuestionId". initView draws that stored rect again the
 * next time the same question opens. The global LaTeX color is captured in onCreate and put back
 * in onDestroy.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwritedraft.databinding.ActivityDraftBinding;
import com.iflytek.ebg.aistudy.handwritedraft.option.OptionGroupView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.framelib.base.BaseActivity;

import org.scilab.forge.jlatexmath.core.AjLatexMath;

public class DraftActivity extends BaseActivity<ActivityDraftBinding> {
    public static final String EXTRA_QUESTION_INFO = "EXTRA_QUESTION_INFO";
    public static final String EXTRA_QUESTION_ID = "EXTRA_QUESTION_ID";
    public static final String EXTRA_SHOW_HISTORY = "EXTRA_SHOW_HISTORY";
    private static final String TAG = "DraftActivity";
    /**
     * Holds AjLatexMath's global color from before this screen, so it can be restored on destroy.
     * A value of 0 is never written back.
     */
    private int mPreviousLatexColor;
    /**
     * Defaults to true when the intent has no EXTRA_SHOW_HISTORY.
     */
    protected boolean mShowHistory = true;
    protected DraftQuestionInfo mQuestionInfo;
    protected LinearLayout mQuestionInfoView;

    /**
     * With no question info and history set to false, this draft is never restored or saved.
     * NEW_TASK is set because the context may be an Application, and starting an activity from a
     * non-Activity context requires that flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DraftActivity.class);
        intent.putExtra(EXTRA_SHOW_HISTORY, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Turns history on by default.
     */
    public static void start(Context context, DraftQuestionInfo questionInfo) {
        start(context, questionInfo, true);
    }

    public static void start(Context context, DraftQuestionInfo questionInfo, boolean isShowHistory) {
        Intent intent = new Intent(context, DraftActivity.class);
        intent.putExtra(EXTRA_QUESTION_INFO, questionInfo);
        intent.putExtra(EXTRA_SHOW_HISTORY, isShowHistory);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each field keeps its default when its key is missing from the extras.
        if (extras.containsKey(EXTRA_SHOW_HISTORY)) {
            mShowHistory = extras.getBoolean(EXTRA_SHOW_HISTORY);
        }
        if (extras.containsKey(EXTRA_QUESTION_INFO)) {
            mQuestionInfo = (DraftQuestionInfo) extras.getSerializable(EXTRA_QUESTION_INFO);
        }
    }

    /**
     * The key joins the question id and the sub-question id with "_", so id "q1" with no sub id
     * gives "q1_null". It is empty only when there is no question info, and callers skip history
     * in that case.
     */
    private String getHandWriteCacheKey() {
        if (mQuestionInfo == null) {
            return "";
        }
        return mQuestionInfo.getQuestionId() + "_" + mQuestionInfo.getSubQuestionId();
    }

    private String getQuestionTopicContent() {
        if (mQuestionInfo == null) {
            return "";
        }
        return mQuestionInfo.getQuestionInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is taken before any setup there runs.
        mPreviousLatexColor = AjLatexMath.getColor();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPreviousLatexColor != 0) {
            AjLatexMath.setColor(mPreviousLatexColor);
        }
    }

    @Override
    protected void initView() {
        // Returning true consumes every touch on the toolbar, so those touches go no further.
        mBinding.llTools.setOnTouchListener((v, event) -> true);
        mBinding.ivClose.setOnClickListener(v -> onClickFinishButton());
        // After clearing, the undo and redo buttons take their state from the view again instead
        // of assuming it.
        mBinding.ivClear.setOnClickListener(v -> {
            mBinding.handWriteView.clear();
            mBinding.ivUndo.setEnabled(mBinding.handWriteView.canUndo());
            mBinding.ivRedo.setEnabled(mBinding.handWriteView.canRedo());
        });
        mBinding.tvTag.setText(R.string.draft_tag_text);

        mBinding.ivUndo.setEnabled(mBinding.handWriteView.canUndo());
        mBinding.ivRedo.setEnabled(mBinding.handWriteView.canRedo());
        // These listeners keep the buttons in step with later changes made while writing.
        mBinding.handWriteView.setRedoStateChangeListener(enable -> mBinding.ivRedo.setEnabled(enable));
        mBinding.handWriteView.setUndoStateChangeListener(enable -> mBinding.ivUndo.setEnabled(enable));
        mBinding.ivRedo.setOnClickListener(v -> mBinding.handWriteView.redo());
        mBinding.ivUndo.setOnClickListener(v -> mBinding.handWriteView.undo());

        // Only the pen and finger ids switch the mode. Any other checked id leaves it unchanged.
        mBinding.rgMode.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == mBinding.ivPen.getId()) {
                mBinding.handWriteView.setTouchMode(TouchMode.PEN);
            } else if (checkedId == mBinding.ivFinger.getId()) {
                mBinding.handWriteView.setTouchMode(TouchMode.FINGER);
            }
        });

        if (mShowHistory && !StringUtil.isEmpty(getHandWriteCacheKey())) {
            DraftInfo draftInfo = DraftManager.getInstance()
                    .get(getHandWriteCacheKey());
            if (draftInfo != null) {
                // post runs the restore later on the UI thread, after initView has returned. After
                // drawing the rect it reads the undo and redo state from the view again.
                mBinding.handWriteView.post(() -> {
                    mBinding.handWriteView.drawHandWriteRect(draftInfo.getWriteRect());
                    mBinding.ivUndo.setEnabled(mBinding.handWriteView.canUndo());
                    mBinding.ivRedo.setEnabled(mBinding.handWriteView.canRedo());
                });
            }
        }

        // A non-empty topic means mQuestionInfo is non-null, because getQuestionTopicContent
        // returns "" when it is null.
        if (!TextUtils.isEmpty(getQuestionTopicContent())) {
            LinearLayout draftBackground = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.draft_background, null, false);
            View topicView = draftBackground.findViewById(R.id.topic_view);
            ((HtmlTextView) topicView).setHtmlText(getQuestionTopicContent());
            // The options view is filled only when the list is non-null and has at least one item.
            if (mQuestionInfo.getOptionItems() != null && mQuestionInfo.getOptionItems().size() > 0) {
                OptionGroupView optionGroupView = (OptionGroupView) draftBackground.findViewById(R.id.option_group_view);
                optionGroupView.setOptions(mQuestionInfo.getOptionItems());
            }

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are converted from dp using the system display metrics. At a density of
            // 2.0, the 40dp sides become 80px and the 100dp top becomes 200px.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics);
            lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics);
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, displayMetrics);
            mBinding.handWriteView.setBackground(draftBackground, lp);
            mQuestionInfoView = draftBackground;
        }
    }

    /**
     * Protected so a subclass can replace it. Here it only finishes the activity.
     */
    protected void onClickFinishButton() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_draft;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_MASK removes the pointer-index bits, so only the last finger lifting (ACTION_UP)
        // saves, not ACTION_POINTER_UP. The rect is saved before super dispatches this event, so
        // the snapshot does not include this UP being handled by the writing view.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            if (mShowHistory && !StringUtil.isEmpty(getHandWriteCacheKey())) {
                DraftInfo draftInfo = new DraftInfo(mBinding.handWriteView.getHandWriteRect());
                DraftManager.getInstance().put(getHandWriteCacheKey(), draftInfo);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive flags are applied again on every resume.
        hideNavigationBar();
    }

    private void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar

                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar

                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // keep bars hidden until swiped in

    }
}
