/*
 * Relays drag reports of a stroke focused by selectStrokeAt to owner.strokeActionListener, read at
 * each call; does nothing while that listener is null.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

/**
 * 重新选中的选取框的动作回调监听
 */
class ReselectedStrokeForwarder implements StrokeActionListener {
    final FullPageSearchView owner;

    ReselectedStrokeForwarder(FullPageSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onStrokeAction(int type) {
        if (owner.strokeActionListener != null) {
            owner.strokeActionListener.onStrokeAction(type);
        }
    }
}
