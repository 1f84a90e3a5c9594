/*
 * Drives a single next-question TextView as a small state machine. setStatus either hides the view
 * or shows one of four labels from a map built in each constructor. A click then calls the
 * Listener method that matches the current status, and clicks less than 400 ms after the last
 * accepted one are dropped. Only the Activity constructor attaches the click handler; the View
 * constructor just finds the view and builds the labels.
 */
package com.iflytek.cbg.aistudy.bizq.prac.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 下一题按钮视图代理。
 */
public class NextQuestionViewHolder {

    private static final String TAG = "NextQuestionViewHolder";

    private final TextView mNextQuestionView;

    private Map<Integer, String> mStatusTitles;
    private Listener mListener;

    /**
     * Starts at NEXT_QUESTION, so a click before any setStatus call goes to onClickNext.
     */
    private int mStatus = Status.NEXT_QUESTION;

    /**
     * Holds the elapsedRealtime of the last accepted click, starting at 0.
     */
    private long mLastClickDate;

    private static final long MIN_CLICK_TIME_SPACE = 400;

    public NextQuestionViewHolder(Activity activity) {
        mNextQuestionView = activity.findViewById(R.id.tv_next_question);
        mNextQuestionView.setOnClickListener(this::onClickNextQuestion);
        setupStatusTitles();
    }

    public NextQuestionViewHolder(View view) {
        mNextQuestionView = view.findViewById(R.id.tv_next_question);
        setupStatusTitles();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private void setupStatusTitles() {
        mStatusTitles = new HashMap<>();
        mStatusTitles.put(Status.NEXT_QUESTION, "下一题");
        mStatusTitles.put(Status.SUBMIT, "提交");
        mStatusTitles.put(Status.NEXT_QUESTION_FOR_CORRECT, "批改下一题");
        mStatusTitles.put(Status.COMPLETE, "完成");
    }

    public void setStatus(int status) {
        // HIDDEN returns before mStatus is updated, so the earlier status is kept and used again
        // if setVisibility shows the view.
        if (status == Status.HIDDEN) {
            mNextQuestionView.setVisibility(View.GONE);
            return;
        }

        mNextQuestionView.setVisibility(View.VISIBLE);
        // A status outside the map gives a null title. It is still stored, and a later click
        // matches no case in the switch.
        String title = mStatusTitles.get(status);

        mStatus = status;
        mNextQuestionView.setText(title);
    }


    public void setVisibility(int visibility) {
        mNextQuestionView.setVisibility(visibility);
    }

    public void setClickable(boolean clickable) {
        mNextQuestionView.setClickable(clickable);
    }


    private void onClickNextQuestion(View v) {
        // Example: a click 250 ms after the last accepted one gives 250 < 400, so it is ignored.
        // The timestamp is not refreshed, so the next click is measured against the same earlier
        // click.
        if (SystemClock.elapsedRealtime() - mLastClickDate < MIN_CLICK_TIME_SPACE) {
            Logger2.log(TAG, "click too fast");
            return;
        }

        mLastClickDate = SystemClock.elapsedRealtime();

        // Each case checks mListener, so clicks before setListener use up the 400 ms window
        // without any effect.
        switch (mStatus) {
            case Status.NEXT_QUESTION:
                if (mListener != null) {
                    mListener.onClickNext();
                }
                break;
            case Status.SUBMIT:
                if (mListener != null) {
                    mListener.onClickSubmit();
                }
                break;
            case Status.NEXT_QUESTION_FOR_CORRECT:
                if (mListener != null) {
                    mListener.onClickNextQuestionForCorrect();
                }
                break;
            case Status.COMPLETE:
                if (mListener != null) {
                    mListener.onClickComplete();
                }
                break;
        }
    }


    /**
     * Plain int constants. HIDDEN has no title, and setStatus handles it before the map lookup.
     */
    public interface Status {
        int NEXT_QUESTION = 0;
        int SUBMIT = 1;
        int NEXT_QUESTION_FOR_CORRECT = 2;
        int COMPLETE = 3;

        int HIDDEN = -1;
    }

    public interface Listener {

        void onClickNext();

        void onClickSubmit();

        void onClickNextQuestionForCorrect();

        void onClickComplete();
    }
}
