package com.iflytek.ebg.aistudy.floatwindow;

/**
 * What happens to a float window: moved, shown, hidden, removed, snapping to the edge, and the app
 * going to the background.
 */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}
