/*
 * Swaps a target view in and out of its parent with inflated loading, error, empty and
 * network-error views. Each show method inflates a fresh view from the message or loading layout,
 * which a Theme can override. It fills in text, icon and listeners, then calls showLayout to put
 * the view into the target's slot with the target's layout params. restoreView puts the target
 * back. The parent, the index and the params are captured on the first swap and reused.
 */
package com.iflytek.framelib.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.framelib.R;
import com.iflytek.framelib.loading.progress.CircularProgressBar;

public class LoadingViewHelper {

    private static final String TAG = "LoadingViewHelper";

    private ViewGroup parentView;
    private ViewGroup.LayoutParams params;
    /**
     * Stays 0 if the target is not found among parentView's children, for example when it had no
     * parent and the content frame was used.
     */
    private int viewIndex;
    private int mProgressColorsId;
    private Theme mTheme;

    public LoadingViewHelper(View view) {
        this(view, null);
    }

    /**
     * mProgressColorsId is set after delegating; a nonzero value recolors the progress bar in
     * showLoading.
     */
    public LoadingViewHelper(View viewd, int mProgressColorsId) {
        this(viewd, null);
        this.mProgressColorsId = mProgressColorsId;
    }

    public LoadingViewHelper(View view, Theme theme) {
        this.view = view;
        this.mTheme = theme;

    }

    /**
     * The target whose slot is swapped; its context is also used for inflating and for default
     * strings.
     */
    protected View view;

    /**
     * Runs once, from the first showLayout and before anything is swapped, so the params and index
     * come from the target itself; a target with no parent falls back to the window's content
     * frame.
     */
    private void init() {
        params = view.getLayoutParams();
        if (view.getParent() != null) {
            parentView = (ViewGroup) view.getParent();
        } else {
            parentView = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }
        int count = parentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View tempView = parentView.getChildAt(i);
            if (view == tempView) {
                viewIndex = i;
                break;
            }
        }
    }

    protected int getMessageLayout() {
        if (mTheme == null || mTheme.mMessageLayoutId == 0)
            return R.layout.message;
        return mTheme.mMessageLayoutId;
    }

    protected int getLoadingLayout() {
        if (mTheme == null || mTheme.mLoadingLayoutId == 0)
            return R.layout.loading;
        return mTheme.mLoadingLayoutId;
    }

    public void restoreView() {
        showLayout(view);
    }

    protected void showLayout(View view) {
        if (parentView == null) init();
        // Skips the swap if the requested view already fills the slot, so restoreView on an
        // unswapped target does nothing; otherwise whatever sits at viewIndex, the target or an
        // earlier placeholder, is removed and replaced.
        if (parentView.getChildAt(viewIndex) != view) {
            // addView rejects a child that already has a parent, so the view is detached first.
            ViewGroup parent = (ViewGroup) (view.getParent());
            if (parent != null)
                parent.removeView(view);
            parentView.removeViewAt(viewIndex);
            parentView.addView(view, viewIndex, params);
        }
    }

    protected View inflate(int layout) {
        LayoutInflater inflate = LayoutInflater.from(view.getContext());
        // A null root inflates without layout params from a parent; showLayout supplies the
        // target's params instead.
        return inflate.inflate(layout, null);
    }

    /**
     * 显示网络无法连接的页面
     *
     * @param msg      提示信息
     * @param listener 视图响应事件
     */
    public void showNetworkError(CharSequence msg, View.OnClickListener listener) {
        View tempView = inflate(getMessageLayout());
        TextView tvMsg = (TextView) tempView.findViewById(R.id.message_info);
        TextView tvNetError = (TextView) tempView.findViewById(R.id.tv_net_error);
        // Unlike showError and showEmpty, this makes the network-error label visible and fixes the
        // icon.
        tvNetError.setVisibility(View.VISIBLE);
        tvMsg.setText(isEmpty(msg) ? view.getContext().getString(R.string.common_no_network_msg) : msg);
        ImageView tvIcon = (ImageView) tempView.findViewById(R.id.message_icon);
        tvIcon.setImageResource(R.drawable.ic_network_error);
        if (listener != null) {
            tempView.setOnClickListener(listener);
        }
        showLayout(tempView);
    }

    /**
     * 显示错误信息
     *
     * @param msg      提示信息
     * @param listener 视图响应事件
     */
    public void showError(CharSequence msg, View.OnClickListener listener) {
        showError(msg, R.drawable.ic_error, listener);
    }

    /**
     * 显示错误信息
     *
     * @param msg      提示信息
     * @param listener 视图响应事件
     */
    public void showError(CharSequence msg, int iconId, View.OnClickListener listener) {
        View tempView = inflate(getMessageLayout());
        TextView tvMsg = (TextView) tempView.findViewById(R.id.message_info);
        TextView tvNetError = (TextView) tempView.findViewById(R.id.tv_net_error);
        tvNetError.setVisibility(View.GONE);
        if (!isEmpty(msg)) {
            tvMsg.setText(msg);
        } else {
            tvMsg.setText(view.getContext().getString(R.string.common_error_msg));
        }
        ImageView mIconIv = (ImageView) tempView.findViewById(R.id.message_icon);
        // An iconId of 0 keeps whatever icon the message layout declares.
        if (iconId != 0) {
            mIconIv.setImageResource(iconId);
        }
        if (listener != null) {
            tempView.setOnClickListener(listener);
        }
        showLayout(tempView);
    }

    /**
     * Null counts as empty and a String goes through StringUtil.isEmpty; any other CharSequence is
     * never empty, even with length 0.
     */
    private static boolean isEmpty(CharSequence str) {
        if (str != null) {
            if (str instanceof String)
                return StringUtil.isEmpty((String) str);
            else
                return false;
        } else {
            return true;
        }
    }

    /**
     * 显示内容不存在
     */
    public void showEmpty(CharSequence msg, View.OnClickListener listener) {
        View tempView = inflate(getMessageLayout());
        TextView tvMsg = (TextView) tempView.findViewById(R.id.message_info);
        TextView tvNetError = (TextView) tempView.findViewById(R.id.tv_net_error);
        tvNetError.setVisibility(View.GONE);
        if (!isEmpty(msg)) {
            tvMsg.setText(msg);
        } else {
            tvMsg.setText(view.getContext().getString(R.string.common_empty_msg));
        }
        ImageView tvIcon = (ImageView) tempView.findViewById(R.id.message_icon);
        tvIcon.setImageResource(R.drawable.ic_empty);
        if (listener != null) {
            tempView.setOnClickListener(listener);
        }
        showLayout(tempView);
    }
    /**
     * <pre>显示内容不存在</pre>
     * @param msg
     * @param listener
     * @param imgId
     */
    public void showEmpty(CharSequence msg, int imgId, View.OnClickListener listener) {
        View tempView = inflate(getMessageLayout());
        TextView tvMsg = (TextView) tempView.findViewById(R.id.message_info);
        TextView tvNetError = (TextView) tempView.findViewById(R.id.tv_net_error);
        tvNetError.setVisibility(View.GONE);
        if (!isEmpty(msg)) {
            tvMsg.setText(msg);
        } else {
            tvMsg.setText(view.getContext().getString(R.string.common_empty_msg));
        }
        ImageView tvIcon = (ImageView) tempView.findViewById(R.id.message_icon);
        // 0 keeps the layout's own icon; if setImageResource throws, the default empty icon is
        // used instead.
        if (imgId!= 0) {
            try{
                tvIcon.setImageResource(imgId);
            }catch (Exception e){
                Logger2.debug(TAG, "showEmpty: 图片id不正确");
                tvIcon.setImageResource(R.drawable.ic_empty);
            }
        }
        if (listener != null) {
            tempView.setOnClickListener(listener);
        }
        showLayout(tempView);
    }
    /**
     * 显示内容不存在
     *
     * @param msg      提示信息
     * @param listener 视图响应事件
     * @param goText   点击之后文案
     * @param goTo     点击之后跳转
     */
    public void showEmpty(CharSequence msg, View.OnClickListener listener, String goText, View.OnClickListener goTo) {
        View tempView = inflate(getMessageLayout());
        TextView tvMsg = (TextView) tempView.findViewById(R.id.message_info);

        TextView tvNetError = (TextView) tempView.findViewById(R.id.tv_net_error);
        TextView tvGoTo = (TextView) tempView.findViewById(R.id.tv_goto);
        tvNetError.setVisibility(View.GONE);
        if (!isEmpty(msg)) {
            tvMsg.setText(msg);
        } else {
            tvMsg.setText(view.getContext().getString(R.string.common_empty_msg));
        }
        // goText is set as given, but the link shows only when goTo is non-null.
        tvGoTo.setText(goText);
        ImageView tvIcon = (ImageView) tempView.findViewById(R.id.message_icon);
        tvIcon.setImageResource(R.drawable.ic_empty);
        if (listener != null) {
            tempView.setOnClickListener(listener);
        }
        //  跳转可点击
        if (goTo != null) {
            tvGoTo.setVisibility(View.VISIBLE);
            tvGoTo.setOnClickListener(goTo);
        } else {
            tvGoTo.setVisibility(View.GONE);
        }
        showLayout(tempView);
    }

    /**
     * 显示加载动画
     */
    public void showLoading(CharSequence message) {
        View tempView = inflate(getLoadingLayout());
        // With an empty message the loading layout's own text is kept.
        if (!isEmpty(message)) {
            TextView msg = (TextView) tempView.findViewById(R.id.loading_msg);
            msg.setText(message);
        }
        if (mProgressColorsId != 0) {
            CircularProgressBar cpb = (CircularProgressBar) tempView.findViewById(R.id.loading_progress);
            cpb.setColors(mProgressColorsId);
        }
        showLayout(tempView);
    }

    /**
     * Zero ids select the built-in layouts; a custom layout needs the view ids the show methods
     * look up.
     */
    public static class Theme {
        public int mMessageLayoutId = 0;
        public int mLoadingLayoutId = 0;
    }
}
