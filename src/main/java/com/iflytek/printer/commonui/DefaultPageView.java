/*
 * Shows an empty-state page made of an image, a message and an action label, placed inside this
 * ConstraintLayout. initViews moves the three children out of an inflated layout, applies the
 * styled attributes, picks the content margin and then calls setPageMode. setPageMode rewrites
 * each child's constraints for one of two arrangements. The setters change content afterwards, and
 * empty text hides the matching child. marginContent is read only when setPageMode applies a new
 * mode, so setMarginContent must come before such a mode change to have any effect.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.iflytek.printer.ClipImageStyleable;
import com.iflytek.printer.R;

/**
 * 通用空页面
 */
public class DefaultPageView extends ConstraintLayout {
    /**
     * The three children keep their ids from layout_default_page, and setPageMode constrains them
     * to one another through those ids.
     */
    private ImageView image;
    private TextView text;
    private TextView action;
    private int marginContent;

    /**
     * Starts at -1 so the first setPageMode call from initViews is not skipped by the same-mode
     * check, unless that mode is itself -1.
     */
    private int pageMode = -1;

    public DefaultPageView(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public DefaultPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public DefaultPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflated with no root, so the returned view is the layout's own root group, and its
        // children are taken out of it one by one below.
        View rootView = inflate(context, R.layout.layout_default_page, null);

        image = rootView.findViewById(R.id.no_result_img);
        // 子 View 已有父布局，需先移除再添加
        ((ViewGroup) rootView).removeView(image);
        addView(image);

        text = rootView.findViewById(R.id.no_result_text);
        // 子 View 已有父布局，需先移除再添加
        ((ViewGroup) rootView).removeView(text);
        addView(text);

        action = rootView.findViewById(R.id.no_result_action);
        // 子 View 已有父布局，需先移除再添加
        ((ViewGroup) rootView).removeView(action);
        addView(action);

        // Styleable indices 0 to 4 are read as action label, message, image resource, content
        // margin and page mode. Without an image attribute, the default mipmap is shown.
        TypedArray ta = context.obtainStyledAttributes(attrs, ClipImageStyleable.DefaultPageView, defStyleAttr, 0);

        setImage(ta.getResourceId(2, R.mipmap.ic_nothing));
        if (ta.hasValue(1)) {
            setText(ta.getText(1));
        }
        if (ta.hasValue(0)) {
            setAction(ta.getText(0), null);
        }

        // Mode defaults to 0. An explicit margin attribute always wins; otherwise mode 0 uses
        // px_54 and any other mode uses margin_content.
        int mode = ta.getInt(4, 0);

        if (ta.hasValue(3)) {
            marginContent = ta.getDimensionPixelOffset(3, 0);
        } else if (mode == 0) {
            marginContent = getResources().getDimensionPixelOffset(R.dimen.px_54);
        } else {
            marginContent = getResources().getDimensionPixelOffset(R.dimen.margin_content);
        }

        // Recycled before setPageMode, which only needs the mode and marginContent already copied
        // out of the array.
        ta.recycle();

        setPageMode(mode);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public void setText(int resId) {
        setText(getContext().getString(resId));
    }

    /**
     * Empty or null text hides the message view, and any other text shows it.
     */
    public void setText(CharSequence tx) {
        text.setText(tx);
        setTextVisible(TextUtils.isEmpty(tx));
    }

    /**
     * True means hide: the view becomes GONE rather than INVISIBLE, so it takes no space in the
     * layout.
     */
    public void setTextVisible(boolean hide) {
        text.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * An empty label hides the action. The listener is set in every case, and a null listener
     * clears the previous one.
     */
    public void setAction(CharSequence tx, OnClickListener listener) {
        action.setText(tx);
        setActionVisible(TextUtils.isEmpty(tx));
        setActionListener(listener);
    }

    public void setActionListener(OnClickListener listener) {
        action.setOnClickListener(listener);
    }

    public void setActionVisible(boolean hide) {
        action.setVisibility(hide ? GONE : VISIBLE);
    }

    public TextView getActionView() {
        return action;
    }

    /**
     * Only stored here. It takes effect the next time setPageMode applies a mode that differs from
     * the current one.
     */
    public void setMarginContent(int marginContent) {
        this.marginContent = marginContent;
    }

    /**
     * Returns early when the mode is unchanged, so repeated calls leave the layout params alone.
     */
    public void setPageMode(int mode) {
        if (pageMode == mode) {
            return;
        }

        pageMode = mode;
        // 文字居中，图片在上、按钮在下
        if (mode == 0) {
            LayoutParams textParams = (LayoutParams) text.getLayoutParams();
            resetLayoutParams(textParams);
            // Constraint ids of 0 refer to the parent, so the text is centred vertically. The
            // image hangs above its top edge and the action below its bottom edge, each spaced by
            // marginContent.
            textParams.topToTop = 0;
            textParams.bottomToBottom = 0;

            LayoutParams imageParams = (LayoutParams) image.getLayoutParams();
            resetLayoutParams(imageParams);
            imageParams.bottomToTop = R.id.no_result_text;
            imageParams.bottomMargin = marginContent;

            LayoutParams actionParams = (LayoutParams) action.getLayoutParams();
            resetLayoutParams(actionParams);
            actionParams.topToBottom = R.id.no_result_text;
            actionParams.topMargin = marginContent;
        } else { // 图片、文字、按钮自上而下依次排列
            // Image, text and action form a vertical chain from parent top to parent bottom. Chain
            // style 2 is the packed style, so the three sit together in the middle, with
            // marginContent above the text and above the action.
            LayoutParams imageParams = (LayoutParams) image.getLayoutParams();
            resetLayoutParams(imageParams);
            imageParams.topToTop = 0;
            imageParams.bottomToTop = R.id.no_result_text;
            imageParams.verticalChainStyle = 2;

            LayoutParams textLayoutParams = (LayoutParams) text.getLayoutParams();
            resetLayoutParams(textLayoutParams);
            textLayoutParams.topToBottom = R.id.no_result_img;
            textLayoutParams.bottomToTop = R.id.no_result_action;
            textLayoutParams.topMargin = marginContent;

            LayoutParams actionLayout = (LayoutParams) action.getLayoutParams();
            resetLayoutParams(actionLayout);
            actionLayout.topToBottom = R.id.no_result_text;
            actionLayout.bottomToBottom = 0;
            actionLayout.topMargin = marginContent;
        }

        // The layout params were changed in place rather than set again, so a layout pass is
        // requested to apply them.
        requestLayout();
    }

    /**
     * Clears every vertical link and margin that either mode sets, so switching modes leaves no
     * stale constraint. Left and right are pinned to the parent, which centres each child
     * horizontally.
     */
    private static void resetLayoutParams(LayoutParams layoutParams) {
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.topToTop = LayoutParams.UNSET;
        layoutParams.topToBottom = LayoutParams.UNSET;
        layoutParams.bottomToBottom = LayoutParams.UNSET;
        layoutParams.bottomToTop = LayoutParams.UNSET;
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
    }
}
