/*
 * Runs a three-way self-check choice (right, wrong, half right) as a single-selection group. Each
 * button is tagged with its Type value, and updateSelectStatus selects only the button whose tag
 * equals mCurrentType. User taps go through onClick, which notifies the Listener and may show a
 * popup. setShowType, updateAnswerStatus and reset change the selection without notifying anyone.
 * The remaining methods just show or hide the root view.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.PopWinHelper;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;

import java.util.ArrayList;
import java.util.List;

public class AISelfCheckViewHolder implements View.OnClickListener {
    private View mRootView;
    private Listener mListener;
    /**
     * UNKNOWN is 0 and the tags are 1 to 3, so this value leaves every button unselected.
     */
    private int mCurrentType = Type.UNKNOWN;
    private TextView mRightView;
    private TextView mWrongView;
    private TextView mHalfRightView;
    /**
     * Holds every tagged button; updateSelectStatus walks this list.
     */
    List<TextView> mStatusViews = new ArrayList<>();

    public AISelfCheckViewHolder(Activity activity, View root) {
        mRootView = root;
        mRightView = root.findViewById(R.id.tv_right);
        // The tag is the boxed Type value; onClick unboxes it and updateSelectStatus compares it
        // to mCurrentType.
        mRightView.setTag(new Integer(Type.RIGHT));
        mStatusViews.add(mRightView);
        mWrongView = root.findViewById(R.id.tv_wrong);
        mWrongView.setTag(new Integer(Type.WRONG));
        mStatusViews.add(mWrongView);
        mHalfRightView = root.findViewById(R.id.tv_half_right);
        mHalfRightView.setTag(new Integer(Type.HALF_RIGHT));
        mStatusViews.add(mHalfRightView);

        for (TextView tv : mStatusViews) {
            tv.setOnClickListener(this);
        }

        // Applies the initial UNKNOWN state, so no button starts selected.
        updateSelectStatus();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void show() {
        mRootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mRootView.setVisibility(View.GONE);
    }

    public int getVisibility() {
        return mRootView.getVisibility();
    }

    public void setVisibility(int visible) {
        mRootView.setVisibility(visible);
    }

    public void updateShowStatus(boolean show) {
        if (show) {
            show();
        } else {
            hide();
        }
    }

    public void setShowType(int type) {
        //显示回显状态
        mCurrentType = type;
        updateSelectStatus();
    }

    /**
     * Maps an answer state to a Type, for example AnswerState.HALFRIGHT selects the half-right
     * button. Any other state returns early and keeps the current selection rather than clearing
     * it as reset does.
     */
    public void updateAnswerStatus(int answerStatus) {
        // 打开自评蓝框
        int showStatus = Type.UNKNOWN;
        switch (answerStatus) {
            case AnswerState.RIGHT:
                showStatus = Type.RIGHT;
                break;
            case AnswerState.ERROR:
                showStatus = Type.WRONG;
                break;
            case AnswerState.HALFRIGHT:
                showStatus = Type.HALF_RIGHT;
                break;
        }
        if (showStatus == Type.UNKNOWN) {
            return;
        }
        setShowType(showStatus);
    }

    public void reset() {
        mCurrentType = Type.UNKNOWN;
        updateSelectStatus();
    }

    private void updateSelectStatus() {
        for (TextView tv : mStatusViews) {
            Integer status = (Integer) tv.getTag();
            tv.setSelected(status != null && status.intValue() == mCurrentType);
        }
    }

    @Override
    public void onClick(View view) {
        // There is no early return for the button already selected, so tapping it again still
        // calls onCheck and the popup check.
        int type = (int) view.getTag();
        mCurrentType = type;
        updateSelectStatus();
        if (mListener != null) {
            mListener.onCheck(type);
        }

        // 根据自评结果选择弹窗类型
        int popType = 0;
        if (view == mRightView) {
            popType = 1002;
        } else if (view == mHalfRightView) {
            popType = 1003;
        } else if (view == mWrongView) {
            popType = 1004;
        }

        // A new helper is created for each tap, and the popup appears only if isAllowShow accepts
        // this type.
        PopWinHelper popWinHelper = new PopWinHelper(view.getContext());
        if (popWinHelper.isAllowShow(popType)) {
            popWinHelper.showAiCheckPop(view, popType);
        }
    }

    /**
     * 用户选择AI自判题，对照答案自判的类型的监听
     */
    public interface Listener {
        void onCheck(int type);
    }

    /**
     * The values are used as view tags and passed to Listener.onCheck.
     */
    public interface Type {
        //未知
        int UNKNOWN = 0;
        //全部正确
        int RIGHT = 1;

        //有错一定是错
        int WRONG = 2;

        //半对半错
        int HALF_RIGHT = 3;
    }
}
