/*
 * Posted after a gender change succeeds. If the view is still attached, it asks the view to
 * refresh the gender display.
 */
package com.iflytek.printer.user.userinfo.presenter;

class UserGenderSuccessTask implements Runnable {
    final UserGenderCallback callback;

    UserGenderSuccessTask(UserGenderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.refreshGender();
        }
    }
}
