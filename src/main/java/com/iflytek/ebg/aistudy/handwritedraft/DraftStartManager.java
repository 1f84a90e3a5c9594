/*
 * Decides how DraftActivity opens and adds a floating draft icon that starts it. startDraft asks
 * the current top handler for its question info each time it is called. With no handler, or with
 * null info, it opens a blank draft that has no history. An IDraftCompleteHandler sets its own
 * history flag, and any other handler gets history turned on. showDraftFloat builds the icon with
 * the Application as context, which is why the start methods add FLAG_ACTIVITY_NEW_TASK.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.iflytek.ebg.aistudy.floatwindow.FloatWindow;

public class DraftStartManager {
    /**
     * Public and also set through setTopDraftHandler. It is read only when startDraft runs, so it
     * can be replaced at any time before the icon is clicked.
     */
    public IDraftHandler mTopDraftHandler;
    private DraftStartManager() {

    }

    public static DraftStartManager getInstance() {
        return INSTANCE;
    }

    private static final DraftStartManager INSTANCE = new DraftStartManager();

    public void startDraft(Context context) {
        if (mTopDraftHandler == null) {
            DraftActivity.start(context);
        } else {
            DraftQuestionInfo questionInfo = mTopDraftHandler.getQuestionInfo();
            if (questionInfo == null) {
                DraftActivity.start(context);
            } else {
                if (mTopDraftHandler instanceof IDraftCompleteHandler) {
                    DraftActivity.start(context, questionInfo, ((IDraftCompleteHandler) mTopDraftHandler).isShowHistory());
                } else {
                    DraftActivity.start(context, questionInfo);
                }
            }
        }
    }

    public void setTopDraftHandler(IDraftHandler mTopDraftHandler) {
        this.mTopDraftHandler = mTopDraftHandler;
    }

    public static void showDraftFloat(Application application, Class... filter) {
        ImageView imageView = new ImageView(application);
        imageView.setImageResource(R.drawable.icon_draft);
        imageView.setOnClickListener(v -> DraftStartManager.getInstance().startDraft(application));
        // The start position is offset from the display size, so a 1920x1200 display gives x =
        // 1680 and y = 760. The bound rect is 200px smaller than the display in each dimension.
        int screenW = ScreenUtil.getDisplayWidth(application);
        int widthOffset = 240;
        int screenH = ScreenUtil.getDisplayHeight(application);
        int heightOffset = 440;

        // DraftActivity is added after the caller's classes, so the list given to setFilter always
        // contains it along with every class passed in.
        Class[] classes = new Class[filter.length + 1];
        System.arraycopy(filter, 0, classes, 0, filter.length);
        classes[filter.length] = DraftActivity.class;
        FloatWindow.with(application)
                .setView(imageView)
                .setWidth(0, 0.12f) //设置悬浮控件宽高
                .setHeight(1, 0.12f)
                .setX(screenW - widthOffset)
                .setY(screenH - heightOffset)   //设置控件初始位置
                .setMoveType(2)
                .setMoveStyle(500, new BounceInterpolator())//设置贴边动画时长为500ms，回弹动画
                .setDesktopShow(false)
                .setFilter(false, classes)  //设置显示过滤器和不需要显示的页面
                .setBound(new Rect(0, 0, screenW - 100 * 2, screenH - 100 * 2))
                .build();
    }
}
