/*
 * Pull-to-refresh header that plays a frame animation while the user pulls and refreshes, then
 * replaces it with a success or failure title. onStateChanged starts and stops the animation as
 * the refresh state moves. onFinish hides the image, shows the stored text and stops the
 * animation. The text setters and setFinishDuration only change stored values, which are read at
 * the next finish.
 */
package com.iflytek.printer.commonui.refreshlayout.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 刷新控件
 */

public class BaseHeader extends BaseAbstract<BaseHeader> implements RefreshHeader {


    private ImageView headerImage;
    private ImageView warningIcon;
    private TextView titleText;
    private LinearLayout titleLayout;
    /**
     * Taken from headerImage after the animation resource is set; the cast requires that resource
     * to be an AnimationDrawable.
     */
    private AnimationDrawable refreshAnimation;
    /**
     * Loaded during field initialisation, before the constructor body inflates the layout.
     */
    private String refreshSuccessText = getResources().getString(R.string.refresh_success);
    private String refreshFailedText = getResources().getString(R.string.refresh_failed);


    public BaseHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.base_header, this);
        titleLayout = findViewById(R.id.layout_refresh_title);
        titleText = findViewById(R.id.text_refresh_title);
        headerImage = findViewById(R.id.iv_refresh_header);
        warningIcon = findViewById(R.id.iv_refresh_warning);

        headerImage.setImageResource(R.drawable.anim_pull_refreshing);
        refreshAnimation = (AnimationDrawable) headerImage.getDrawable();
    }

    /**
     * Milliseconds returned from onFinish for both outcomes; defaults to 2000.
     */
    private int finishDuration = 2000;

    /**
     * 設置結束时显示的时间
     */
    public void setFinishDuration(int finishDuration) {
        // Negative values are ignored; 0 is kept.
        if (finishDuration < 0) {
            return;
        }
        this.finishDuration = finishDuration;
    }

    /**
     * 刷新成功后显示的文本
     */
    public void setRefreshSuccessText(int updateCount) {
        // A count of 0 or less leaves the text unchanged; a count such as 5 is formatted into the
        // update message.
        if (updateCount > 0) {
            refreshSuccessText = String.format(getResources().getString(R.string.update_some_msg_for_you), updateCount);
        }
    }

    /**
     * 刷新失败后显示的文本
     */
    public void setRefreshFailedText(String refreshFailedText) {
        // Null or empty text is ignored.
        if (!TextUtils.isEmpty(refreshFailedText)) {
            this.refreshFailedText = refreshFailedText;
        }
    }

    /**
     * 结束时显示成功或失败，返回结束显示的时间
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Both branches show the title and hide the animated image. They differ only in whether
        // the warning icon is visible and which text is shown.
        if (success) {
            //刷新成功
            titleLayout.setVisibility(VISIBLE);
            headerImage.setVisibility(GONE);
            warningIcon.setVisibility(GONE);
            titleText.setText(refreshSuccessText);
            titleText.setTextColor(getResources().getColor(R.color.colorFF222222));
        } else {
            //刷新失败
            titleLayout.setVisibility(VISIBLE);
            headerImage.setVisibility(GONE);
            warningIcon.setVisibility(VISIBLE);
            titleText.setText(refreshFailedText);
            titleText.setTextColor(getResources().getColor(R.color.colorFF222222));
        }
        // Stops the frame animation so it does not keep running behind the hidden image.
        if (null != refreshAnimation && refreshAnimation.isRunning()) {
            refreshAnimation.stop();
        }
        return finishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the view unchanged. ReleaseToRefresh pauses the animation,
        // and Refreshing resumes it if it is paused.
        switch (newState) {
            case PullDownToRefresh:
                //下拉刷新
                titleLayout.setVisibility(GONE);
                headerImage.setVisibility(VISIBLE);
                refreshAnimation.start();
                break;
            case ReleaseToRefresh:
                if (null != refreshAnimation && refreshAnimation.isRunning()) {
                    refreshAnimation.stop();
                }
                break;
            case Refreshing:
                if (!refreshAnimation.isRunning()) {
                    refreshAnimation.start();
                }
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
