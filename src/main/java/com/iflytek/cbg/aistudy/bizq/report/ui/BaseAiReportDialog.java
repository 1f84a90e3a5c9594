/*
 * Shows a report result dialog whose middle area holds a caller-supplied view, with a button that
 * closes it. setMidView must be called before the dialog is first created, because onCreate adds
 * the stored view only once. setShowRightBtn likewise chooses the window animation only in
 * onCreate. Every dismiss, from the button or a direct call, notifies the optional listener before
 * closing.
 */
package com.iflytek.cbg.aistudy.bizq.report.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.framelib.base.BaseDialog;
import com.iflytek.framelib.utils.UIUtils;

public class BaseAiReportDialog extends BaseDialog {

    private TextView mTvKnow;
    protected ViewGroup mMidParent;
    protected View mMidLayout;
    private IReportDialogListener mListener;
    private boolean mShowRightBtn = false;

    public BaseAiReportDialog(Context context) {
        super(context);
    }

    public void setShowRightBtn(boolean showRightBtn) {
        mShowRightBtn = showRightBtn;
    }

    public void setListener(IReportDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mShowRightBtn) {
            getWindow().setWindowAnimations(R.style.dialogWindowAnim2);
        } else {
            getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = UIUtils.inflate(R.layout.ai_qview_dialog_result_report);
        setContentView(rootView);
        mTvKnow = (TextView) rootView.findViewById(R.id.i_know_tv);
        mMidParent = (ViewGroup) rootView.findViewById(R.id.mid_layout);
        // A null mid view leaves the middle area empty.
        if (null != mMidLayout) {
            mMidParent.addView(mMidLayout);
        }
        setCanceledOnTouchOutside(true);
        mTvKnow.setOnClickListener(v -> dismiss());
    }


    public void setMidView(View midView) {
        mMidLayout = midView;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // The listener runs before the dialog closes, on every dismiss call.
        if (null != mListener) {
            mListener.onDismiss();
        }
        super.dismiss();
    }

    public interface IReportDialogListener {
        void onDismiss();
    }
}
