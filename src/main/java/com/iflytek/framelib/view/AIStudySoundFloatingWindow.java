/*
 * Sets up the sound floating window inherited from SoundFloatingWindow as a 40 by 40 dp window
 * placed at (890, 5) dp, limited by one list of page classes. The list either names the pages that
 * show the window or the pages that hide it. The constructor accepts at most one list, and
 * configWindow turns that choice into the builder's filter before building.
 */
package com.iflytek.framelib.view;

import android.content.Context;
import android.view.View;

import com.iflytek.cbg.aistudy.biz.audio.SoundFloatingWindow;
import com.iflytek.cbg.aistudy.biz.audio.SoundHelper;
import com.iflytek.framelib.utils.UIUtils;
import com.iflytek.ebg.aistudy.floatwindow.FloatWindow;

/**
 * 声音悬浮窗，由使用方传入显示或隐藏该浮窗的页面列表（只能设置其中一个）
 * {@link com.iflytek.cbg.aistudy.biz.audio.SoundFloatingWindow}
 */
public class AIStudySoundFloatingWindow extends SoundFloatingWindow {

    public static final String TAG = "AIStudySoundFloatingWindow";
    private final Class[] mShowFilters;// 按需显示的浮窗
    private final Class[] mHideFilters;// 白名单，不显示浮窗

    public AIStudySoundFloatingWindow(Context context, SoundHelper suspendVoiceManager, int offx, int offy, Class[] showFilter, Class[] hideFilters) {
        super(context, suspendVoiceManager,offx, offy);

        // Passing both lists throws. Passing neither is allowed, and configWindow then calls
        // setFilter(false, null).
        if(showFilter != null && hideFilters != null){
            throw new RuntimeException("只能够设置1个");
        }

        this.mShowFilters  = showFilter;
        this.mHideFilters = hideFilters;
    }


    @Override
    protected void configWindow(View floatingView) {
        // The builder takes mFloatingView and mAppContext from the parent. Every size and position
        // goes through UIUtils.dip2px, so the values are in dp.
        FloatWindow.B iBuilder = FloatWindow.with(mAppContext)
                .setView(mFloatingView)
                .setTag(TAG)
                .setWidth(UIUtils.dip2px(40))
                .setHeight(UIUtils.dip2px(40))
                .setX(UIUtils.dip2px(890))
                .setY(UIUtils.dip2px(5));


        // A show list gives setFilter(true, list). Otherwise the hide list, which may be null,
        // goes in with false.
        if(mShowFilters != null){
            iBuilder.setFilter(true,mShowFilters);
        }else {
            iBuilder.setFilter(false,mHideFilters);
        }

        iBuilder.build();
    }
}
