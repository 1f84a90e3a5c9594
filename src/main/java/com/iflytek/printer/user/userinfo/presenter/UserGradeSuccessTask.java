/*
 * Posted after a grade change succeeds. If the view is still attached, it asks the view to refresh
 * the grade display.
 */
package com.iflytek.printer.user.userinfo.presenter;

class UserGradeSuccessTask implements Runnable {
    final UserGradeCallback callback;

    UserGradeSuccessTask(UserGradeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.refreshGrade();
        }
    }
}
