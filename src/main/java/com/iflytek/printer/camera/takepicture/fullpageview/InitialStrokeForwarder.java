/*
 * Relays drag reports of a stroke focused by addStroke to owner.strokeActionListener, read at each
 * call; does nothing while that listener is null.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

/**
 * 添加焦点选取框时，选取框的动作回调监听
 */
class InitialStrokeForwarder implements StrokeActionListener {
    final FullPageSearchView owner;

    InitialStrokeForwarder(FullPageSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onStrokeAction(int type) {
        if (owner.strokeActionListener != null) {
            owner.strokeActionListener.onStrokeAction(type);
        }
    }
}
