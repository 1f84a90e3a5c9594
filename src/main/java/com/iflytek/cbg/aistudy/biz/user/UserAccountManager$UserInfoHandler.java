package com.iflytek.cbg.aistudy.biz.user;

import android.content.Intent;

import com.iflytek.cbg.common.event.EventHandler;

/**
 * <h1>用户事件接收器</h1>
 */
class UserAccountManager$UserInfoHandler implements EventHandler {
    UserAccountManager$UserInfoHandler(UserAccountManager aUserAccountManager) {
        this$0 = aUserAccountManager;
    }

    @Override
    public void handleEvent(Intent aIntent, String aAction) {
        // Every event reloads the full user info, whatever the intent or action.
        this$0.reloadUserInfo(); // 事件信息处理
    }

    final UserAccountManager this$0;
}
