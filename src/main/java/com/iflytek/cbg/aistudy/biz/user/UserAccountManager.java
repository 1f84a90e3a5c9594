/*
 * Keeps one process-wide manager that caches the current account, loaded through UserAccInfo on
 * init and reloaded whenever an ACTION_USERINFO_CHANGED broadcast reaches its EventReceiver. On
 * each reload the new account replaces the cached one under the instance lock. The change is then
 * classed as logout, login, profile change or account switch, and the matching callback goes to
 * every registered listener. Creation is routed to the main thread, and readers get copies of the
 * cached account.
 */
package com.iflytek.cbg.aistudy.biz.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.common.event.EventHandler;
import com.iflytek.cbg.common.event.EventReceiver;
import com.iflytek.cbg.common.task.ThreadPools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * <h1>用户信息管理</h1>
 */
public final class UserAccountManager {
    /**
     * Any broadcast with this action triggers a reload; its extras are never read.
     */
    public static final String ACTION_USERINFO_CHANGED = "com.iflytek.aistudy.action.USERINFO_CHANGED";
    private static final String TAG = "UserManager";

    private static final Uri OLD_USER_URI = Uri.parse("content://com.iflytek.lanucher.userinfo/userinfo");

    private static UserAccountManager sInstance;

    private final Context mAppContext;
    /**
     * addUserListener keeps it free of duplicates, and dispatch walks a copy of it.
     */
    private final List<IUserAccInfoListener> mUserListener
            = new ArrayList<IUserAccInfoListener>();

    /**
     * Guarded by this instance's monitor; null means not logged in.
     */
    private UserAccInfo mUserInfo;      // 用户信息
    /**
     * Non-null exactly while registered, which lets init skip a second registration.
     */
    private EventReceiver mUserReceiver;// 数据更新监听


    private UserAccountManager(Context aContext) {
        // getApplicationContext() 返回可以被客户端调用的一个值，永远为静态不变的。
        Context tmpContext = aContext.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        mAppContext = tmpContext != null ? tmpContext : aContext;
        init();
    }

    private Context getContext() {
        return mAppContext;
    }

    /**
     * 获取实例
     */
    public static UserAccountManager getInstance(Context aContext) {
        if (sInstance == null) {
            // Off the main thread, a recursive getInstance is submitted to
            // ThreadPools.mainExecutor and the caller blocks on get. The nested call re-checks
            // sInstance on the executor's thread. Interruption or failure is rethrown wrapped in a
            // RuntimeException.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // 保证在主线程进行初始化
                try {
                    return ThreadPools.mainExecutor.submit(() -> getInstance(aContext)).get();
                } catch (InterruptedException | ExecutionException e) {
                    throw new RuntimeException(e);
                }
            } else {
                sInstance = new UserAccountManager(aContext);
            }
        }
        return sInstance;
    }

    /**
     * 进行重新初始化
     */
    public void reInit() {
        // Clearing first and then calling init reloads the cache but sends no listener callbacks.
        // The existing receiver stays registered because mUserReceiver is still set.
        synchronized (this) {
            mUserInfo = null;
        }
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // 获取应用的上下文
        Context tmpContext = getContext();
        if (tmpContext == null) {
            Logger2.warn(TAG, "init: context is null");
            return;
        }
        synchronized (this) {
            // Assigned directly instead of through compareAndDispatchUserInfo, so the first load
            // notifies no one.
            mUserInfo = UserAccInfo.readFromContentProvider(tmpContext);
        }
        Logger2.info(TAG, "init: userInfo = " + mUserInfo);

        // After unInit has nulled the receiver, the next init or reInit creates and registers a
        // new one.
        if (mUserReceiver != null) {
            return;
        }
        // 用户信息更新广播处理器
        UserInfoHandler tmpUserInfoHandler = new UserInfoHandler(this);
        mUserReceiver = EventReceiver.create(tmpContext); // 创建事件接收
        mUserReceiver.addAction(ACTION_USERINFO_CHANGED, tmpUserInfoHandler); // 输入匹配规则
        mUserReceiver.register(); // 动态注册事件接收器
    }

    /**
     * 反初始化:取消事件监听
     */
    public void unInit() {
        // Once unregistered, broadcasts no longer reload anything, and mUserInfo keeps its last
        // value.
        if (mUserReceiver != null) { // 不为空进行取消事件接收器
            mUserReceiver.unregister();
            mUserReceiver = null;
        }
    }

    /**
     * 添加用户监听事件
     */
    public void addUserListener(IUserAccInfoListener aListener) {
        if (aListener == null) {
            return;
        }
        // Duplicates are detected with equals, so the same listener is notified only once per
        // change.
        if (!mUserListener.contains(aListener)) {
            mUserListener.add(aListener);
        }
    }


    /**
     * 取消用户监听
     */
    public void removeUserListener(IUserAccInfoListener aListener) {
        if (aListener == null) {
            return;
        }
        mUserListener.remove(aListener);
    }

    public synchronized UserAccInfo getUserInfo() {
        if (mUserInfo == null) {
            return null;
        }
        // Returns a copy so callers cannot alter the cached account.
        return new UserAccInfo(mUserInfo);
    }

    /**
     * 是否登录
     */
    public synchronized boolean isLogin() {
        return mUserInfo != null;
    }


    /**
     * 重新加载用户
     */
    final void reloadUserInfo() {
        // Uses the token-checking read, so an account with an empty token counts as logged out and
        // triggers logout dispatch.
        UserAccInfo tmpNewUserInfo = UserAccInfo.readFromContentProvider(getContext());
        Logger2.info(TAG, "reloadUserInfo: newUserInfo=" + tmpNewUserInfo);
        compareAndDispatchUserInfo(tmpNewUserInfo);
    }

    /**
     * 比较用户登录与发送广播
     */
    private void compareAndDispatchUserInfo(UserAccInfo aNewUserInfo) {
        UserAccInfo tmpOldUserInfo;
        synchronized (this) {
            // Both null means nothing changed, so no callback fires; every other case fires
            // exactly one of the four callbacks.
            if (aNewUserInfo == null && mUserInfo == null) { // 全为空
                return;
            }
            tmpOldUserInfo = mUserInfo;
            // The cache is updated before dispatch, and listeners run outside the monitor, so
            // getUserInfo called inside a callback already returns the new account.
            mUserInfo = aNewUserInfo;
        }
        // 判断是退出登录
        if (aNewUserInfo == null) {
            dispatchUserLogout(tmpOldUserInfo);
        }
        // 判断是登录
        else if (tmpOldUserInfo == null) {
            dispatchUserLogin(aNewUserInfo);
        }
        // 判断是个人信息变更
        else if (TextUtils.equals(aNewUserInfo.mUserId, tmpOldUserInfo.mUserId)) {
            dispatchUserInfoChanged(tmpOldUserInfo, aNewUserInfo);
        }
        // 判断是换了账号了
        else {
            dispatchUserAccountChanged(tmpOldUserInfo, aNewUserInfo);
        }
    }

    /**
     * 分配用户账号改变
     */
    private void dispatchUserAccountChanged(UserAccInfo aOldUserInfo, UserAccInfo aNewUserInfo) {
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException.
        List<IUserAccInfoListener> tmpListeners = new ArrayList<IUserAccInfoListener>(mUserListener);
        for (IUserAccInfoListener listener : tmpListeners) {
            listener.onUserAccountChanged(aOldUserInfo, aNewUserInfo);
        }
    }

    private void dispatchUserInfoChanged(UserAccInfo aOldUserInfo, UserAccInfo aNewUserInfo) {
        List<IUserAccInfoListener> tmpListeners = new ArrayList<IUserAccInfoListener>(mUserListener);
        for (IUserAccInfoListener listener : tmpListeners) {
            listener.onUserInfoChanged(aOldUserInfo, aNewUserInfo);
        }
    }

    private void dispatchUserLogin(UserAccInfo aNewUserInfo) {
        List<IUserAccInfoListener> tmpListeners = new ArrayList<IUserAccInfoListener>(mUserListener);
        for (IUserAccInfoListener listener : tmpListeners) {
            listener.onUserLogin(aNewUserInfo);
        }
    }

    private void dispatchUserLogout(UserAccInfo aOldUserInfo) {
        List<IUserAccInfoListener> tmpListeners = new ArrayList<IUserAccInfoListener>(mUserListener);
        for (IUserAccInfoListener listener : tmpListeners) {
            listener.onUserLogout(aOldUserInfo);
        }
    }

    /**
     * <h1>用户事件接收器</h1>
     */
    static class UserInfoHandler implements EventHandler {
        /**
         * Holds the manager it reloads; the intent and action passed to handleEvent are ignored.
         */
        UserInfoHandler(UserAccountManager aUserAccountManager) {
            accountManager = aUserAccountManager;
        }

        @Override
        public void handleEvent(Intent aIntent, String aAction) {
            accountManager.reloadUserInfo(); // 事件信息处理
        }

        final UserAccountManager accountManager;
    }
}
