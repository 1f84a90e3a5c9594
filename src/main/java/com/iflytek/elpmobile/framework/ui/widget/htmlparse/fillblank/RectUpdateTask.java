package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.graphics.Rect;

/**
 * 通过宿主 Actor 的 {@link android.os.Handler} 投递的任务，用于上报选中填空的屏幕矩形。
 */
class RectUpdateTask implements Runnable {
    /** 投递该任务的策略对象。 */
    final BlankStrategy owner;

    /** 需要通知宿主的填空矩形区域。 */
    final Rect rect;

    /**
     * @param owner 投递该任务的策略
     * @param rect 本次需要通知的高亮矩形
     */
    RectUpdateTask(BlankStrategy owner, Rect rect) {
        this.owner = owner;
        this.rect = rect;
    }

    @Override
    public void run() {
        // Runs on the actor's main handler, after the posting call has returned.
        owner.actor.notifyBlankRectUpdate(rect);
    }
}
