/*
 * Re-initializes the UserAccountManager singleton at startup and registers callbacks that release
 * and re-initialize it as activities come and go.
 */
package com.iflytek.framelib.biz;

import android.app.Application;

import com.iflytek.cbg.aistudy.biz.user.UserAccountManager;

public class UserAccountInit {

    public static void init(Application application) {

        UserAccountManager userAccountManager = UserAccountManager.getInstance(application);

        userAccountManager.reInit();

        application.registerActivityLifecycleCallbacks(new UserActivityLifecycleCallbacks(application));
    }
}
