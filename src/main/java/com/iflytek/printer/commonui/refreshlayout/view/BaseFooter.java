/*
 * Load-more footer with a title row and an icon that spins while the user pulls up to load. On
 * finish it shows either a no-more-data message or the failure text with a warning image.
 * setNoMoreData and the text setters only store state that onFinish reads, so they take effect at
 * the next finish. The value onFinish returns tells the refresh layout how many milliseconds to
 * hold the finished state.
 */
package com.iflytek.printer.commonui.refreshlayout.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class BaseFooter extends BaseAbstract<BaseHeader> implements RefreshFooter {

    private TextView titleText;
    private LinearLayout titleLayout;
    private ImageView warningIcon;

    /**
     * Endless one-second linear spin around the icon's centre, attached to warningIcon on pull-up.
     */
    private RotateAnimation loadingAnimation;
    /**
     * Milliseconds returned from onFinish on failure; the setter rejects negative values.
     */
    private int finishDuration = 2000;
    private boolean noMoreData = false;

    /**
     * Resolved while the field initialisers run, which is after the super constructor and before
     * this constructor's body.
     */
    private String reloadSuccessText = getResources().getString(R.string.reload_success);
    private String reloadFailedText = getResources().getString(R.string.reload_failed);

    public BaseFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view, so the findViewById lookups below search the footer's own
        // children.
        View.inflate(context, R.layout.base_footer, this);
        titleLayout = findViewById(R.id.layout_reload_title);
        titleText = findViewById(R.id.text_reload_title);
        warningIcon = findViewById(R.id.iv_reload_warning);
        loadingAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f
                , RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(RotateAnimation.INFINITE);
        loadingAnimation.setFillAfter(true);
        loadingAnimation.setStartOffset(0);
    }

    /**
     * Delegates through the two-argument constructor with null attributes and default style 0.
     */
    public BaseFooter(Context context) {
        this(context, null);
    }

    public BaseFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 設置結束时显示的时间
     */
    public void setFinishDuration(int finishDuration) {
        // A negative duration is ignored and the previous value is kept; 0 is accepted.
        if (finishDuration < 0) {
            return;
        }
        this.finishDuration = finishDuration;
    }

    /**
     * 加載成功后显示的文本
     */
    public void setReLoadSuccessText(int updateCount) {
        // A count of 0 or less keeps the current text; otherwise the count is formatted into the
        // update message.
        if (updateCount > 0) {
            reloadSuccessText = String.format(getResources().getString(R.string.update_some_msg_for_you), updateCount);
        }
    }

    /**
     * 加載失败后显示的文本
     */
    public void setReloadFailedText(String reloadFailedText) {
        // Null or empty strings are ignored.
        if (!TextUtils.isEmpty(reloadFailedText)) {
            this.reloadFailedText = reloadFailedText;
        }
    }

    /*
      *  没有更多数据
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this.noMoreData;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Success stops the spin. Only when noMoreData is set does the title switch to the
        // no-more-data message with its background removed. It returns 0, so no hold time is
        // requested.
        if (success) {
            warningIcon.clearAnimation();
            if (noMoreData) {
                titleLayout.setVisibility(VISIBLE);
                warningIcon.setVisibility(GONE);
                titleText.setText(R.string.reload_no_more_data);
                titleText.setTextColor(getResources().getColor(R.color.colorFF333333));
                titleLayout.setBackgroundResource(0);
            }
            return 0;
        } else {
            // Failure replaces the spinner with the warning image, shows reloadFailedText and
            // returns finishDuration.
            warningIcon.clearAnimation();
            titleLayout.setVisibility(VISIBLE);
            warningIcon.setImageResource(R.drawable.ic_refresh_warning);
            warningIcon.setVisibility(VISIBLE);
            titleText.setText(reloadFailedText);
            titleText.setTextColor(getResources().getColor(R.color.colorFF333333));
        }
        return finishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        LogUtils.d("BaseFooter", "refreshState:" + newState.name());
        // Only PullUpToLoad changes the view: the icon gets the loading image and the spin, and
        // the title shows the loading text.
        switch (newState) {
            case PullUpToLoad:
                warningIcon.setImageResource(R.mipmap.loading_small);
                warningIcon.setAnimation(loadingAnimation);
                titleText.setText(R.string.reload_loading);
                loadingAnimation.start();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
