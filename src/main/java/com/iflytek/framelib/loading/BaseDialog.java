/*
 * Base for dialogs whose content is a data-binding layout. onCreate makes the window edge to edge
 * with transparent system bars. It then inflates the subclass's layout through the Activity's
 * inflater and binds it into mBinding. Next it clears the background and dim, sizes the window to
 * wrap content and pads the status bar area. Last it calls initView, so subclasses can use
 * mBinding and resize the window there.
 */
package com.iflytek.framelib.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.framelib.R;
import com.iflytek.framelib.utils.UIUtils;

/**
 * <p/>
 * 介绍：
 * <pre>
   全局弹出框
 * </pre>
 */
public abstract class BaseDialog<B extends ViewDataBinding> extends Dialog {
    /**
     * Null until onCreate runs; subclasses can rely on it from initView onward.
     */
    public B mBinding;
    private Context mContext;
    public BaseDialog(Context context) {
        super(context);
        // Must be an Activity, because onCreate casts it to Activity to get the layout inflater;
        // any other Context throws ClassCastException.
        this.mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Overwrites the visibility flags set earlier with the same three layout flags plus
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status bar icons.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Checked before inflating so that a subclass returning 0 fails with a clear message
        // instead of an inflate error.
        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        //通用配置
        View view = ((Activity) mContext).getLayoutInflater().inflate(getContentViewLayoutID(), null);
        setContentView(view);
        mBinding = DataBindingUtil.bind(view);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setDimAmount(0f);
        // initView runs afterwards, so subclasses can override this.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //初始化沉浸式效果
        setImmersiveStyle(mBinding.getRoot(), true);

        initView();
    }

    /**
     * Looks for a view with id fill_status_view under the given view. In immersive mode it gets a
     * transparent background and the status bar's height, so content starts below the bar;
     * otherwise it collapses to zero height. Layouts without that view are left unchanged.
     */
    protected void setImmersiveStyle(View view, boolean isImmersive) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View fillStatusView = view.findViewById(R.id.fill_status_view);
            if (fillStatusView != null) {
                if (isImmersive) {
                    fillStatusView.setBackgroundColor(UIUtils.getColor(R.color.transparent));
                    ViewGroup.LayoutParams params = fillStatusView.getLayoutParams();
                    params.height = UIUtils.getStatusBarHeight();
                    fillStatusView.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = fillStatusView.getLayoutParams();
                    params.height = 0;
                    fillStatusView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * 获取要显示的ContentView布局
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 视图初始化
     */
    protected abstract void initView();

}
