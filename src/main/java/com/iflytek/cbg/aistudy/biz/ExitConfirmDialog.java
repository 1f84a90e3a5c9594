/*
 * Confirmation dialog shown near the top of the screen with a message and two buttons. The setters
 * store texts that are applied in show: the left text goes to the confirm view and the right text
 * to the cancel view. Button clicks are only forwarded to the listener, and the dialog does not
 * dismiss itself.
 */
package com.iflytek.cbg.aistudy.biz;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.framelib.utils.UIUtils;

public class ExitConfirmDialog extends Dialog {

    private String mShowMsg = "退出后此次作答无效";
    private String mLeftBtnText = "确认";
    private String mRightBtnText = "取消";

    private TextView mTvCancel, mTvConfirm, mTvContent;
    private IOnBtnClickListener mLisener;

    public ExitConfirmDialog(Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide tv_cancel, tv_confirm and tv_content, because initView looks
        // them up without null checks.
        setContentView(getContentLayoutId());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(getContext());
    }

    public void setShowMsg(String showMsg) {
        this.mShowMsg = showMsg;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.mLeftBtnText = leftBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.mRightBtnText = rightBtnText;
    }

    @Override
    public void show() {
        // super.show must come first because Dialog runs onCreate, and therefore initView, on the
        // first show; before that the text views are null.
        super.show();
        mTvContent.setText(mShowMsg);
        mTvCancel.setText(mRightBtnText);
        mTvConfirm.setText(mLeftBtnText);

        Window window = getWindow();
        if (window != null) {
            // Pins the dialog to the top with a 75 dp offset, converted to pixels for the device.
            window.setGravity(Gravity.TOP);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = UIUtils.dip2px(75);
            window.setAttributes(lp);
        }
    }


    private void initView(Context context) {
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvContent = (TextView) findViewById(R.id.tv_content);

        // Without a listener, a click does nothing and the dialog stays open.
        mTvCancel.setOnClickListener(view -> {
            if (mLisener != null) {
                mLisener.onCancel();
            }
        });

        mTvConfirm.setOnClickListener(view -> {
            if (mLisener != null) {
                mLisener.onConfirm();
            }
        });
    }

    public void setLisener(IOnBtnClickListener mLisener) {
        this.mLisener = mLisener;
    }

    private int getContentLayoutId() {
        return R.layout.ai_exit_confirm_dialog;
    }

    public interface IOnBtnClickListener {
        void onCancel();
        void onConfirm();
    }
}
