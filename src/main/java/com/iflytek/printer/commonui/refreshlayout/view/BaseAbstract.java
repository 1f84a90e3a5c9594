/*
 * Shared base for the pull-to-refresh header and load-more footer views. During measurement it
 * adjusts vertical padding so the inflated content stays centred. It also forwards a background
 * colour to the refresh layout's kernel. The kernel arrives in onInitialized, so a colour set
 * earlier waits in primaryColor until then, while one set later is sent at once. Subclasses get
 * chained setters through the self-typed T parameter.
 */
package com.iflytek.printer.commonui.refreshlayout.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 刷新头 和 加载尾的 抽象类
 */
public abstract class BaseAbstract<T extends BaseAbstract> extends SimpleComponent implements RefreshComponent {

    /**
     * Default padding in pixels, replaced on the first measure pass by the view's own padding or
     * by 8dp.
     */
    protected int paddingTop = 8;
    protected int paddingBottom = 8;
    /**
     * Tallest child's measured height; 0 means not yet known, which triggers the padding setup and
     * the child scan in onMeasure.
     */
    protected int contentHeight = 0;
    protected int primaryColor;
    protected boolean primaryColorSet;
    protected RefreshKernel refreshKernel;

    public BaseAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // While the content height is unknown, a zero top or bottom padding becomes 8dp, and
        // children may draw into the padding area.
        if (contentHeight == 0) {
            paddingTop = getPaddingTop();
            paddingBottom = getPaddingBottom();
            if (paddingTop == 0 || paddingBottom == 0) {
                int leftPadding = getPaddingLeft();
                int rightPadding = getPaddingRight();
                paddingTop = paddingTop == 0 ? SmartUtil.dp2px(8) : paddingTop;
                paddingBottom = paddingBottom == 0 ? SmartUtil.dp2px(8) : paddingBottom;
                setPadding(leftPadding, paddingTop, rightPadding, paddingBottom);
            }
            setClipToPadding(false);
        }
        // With an exact height, padding is cleared, or made negative when the content is taller.
        // For a 40px height and 60px content, each side gets (40-60)/2 = -10px. Otherwise the
        // saved paddings apply.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int MeasuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasuredHeight < contentHeight) {
                // 内容高于控件时用负的内边距使内容居中
                int cPadding = (MeasuredHeight - contentHeight) / 2;
                setPadding(getPaddingLeft(), cPadding, getPaddingRight(), cPadding);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        }
        // Measures again so the children are laid out with the padding chosen above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content height is taken once, as the largest child height. On that first pass an
        // exact height gets zero padding, because contentHeight is still 0.
        if (contentHeight == 0) {
            for (int i = 0, len = getChildCount(); i < len; i++) {
                int height = getChildAt(i).getMeasuredHeight();
                if (contentHeight < height) {
                    contentHeight = height;
                }
            }
        }
    }

    /**
     * 初始化组件
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        refreshKernel = kernel;
        refreshKernel.requestDrawBackgroundFor(this, primaryColor);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // An empty colors array is ignored. Only the first colour is used, and only when the
        // background is not a bitmap and no colour was set explicitly.
        if (colors.length > 0) {
            if (!(getBackground() instanceof BitmapDrawable) && !primaryColorSet) {
                setPrimaryColor(colors[0]);
                primaryColorSet = false;
            }
        }
    }

    /**
     * Records the colour and pushes it to the kernel once initialised, then returns this view as T
     * for chaining.
     */
    public T setPrimaryColor(int primaryColor) {
        primaryColorSet = true;
        this.primaryColor = primaryColor;
        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundFor(this, primaryColor);
        }
        return self();
    }

    protected T self() {
        return (T) this;
    }
}
