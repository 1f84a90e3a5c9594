/*
 * Full-screen loading dialog built on the dialog_waiting layout. BaseDialog sizes the window to
 * wrap content, then initView widens it to match the parent and applies the stored bottom margin
 * to the progress view. setLoadingPosition stores a new margin and applies it at once only while
 * the dialog is showing.
 */
package com.iflytek.framelib.loading;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.framelib.R;
import com.iflytek.framelib.databinding.DialogWaitingBinding;

public class WaitingDialog extends BaseDialog<DialogWaitingBinding> {
    private Context mContext;
    /**
     * Bottom margin in pixels for the progress view; it is 0 until setLoadingPosition is called.
     */
    private int marginBottom;
    public WaitingDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public WaitingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected WaitingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initView() {
        Window win = getWindow();
        if(win != null) {
            // Overrides the wrap-content size that BaseDialog sets just before calling initView.
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        setBottomMargin();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_waiting;
    }

    /**
     * 设置加载图的底部边距
     *
     * @param marginBottom
     */
    public void setLoadingPosition(int marginBottom) {
        this.marginBottom = marginBottom;
        // While the dialog is not showing, the margin is only stored and takes effect if initView
        // runs later.
        if (isShowing()) {
            setBottomMargin();
        }

    }

    private void setBottomMargin() {
        if (mBinding.loadingProgress != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.loadingProgress.getLayoutParams();
            int marginLeft = layoutParams.leftMargin;
            int marginRight = layoutParams.rightMargin;
            int marginTop = layoutParams.topMargin;
            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            mBinding.loadingProgress.setLayoutParams(layoutParams);
        }
    }
}
