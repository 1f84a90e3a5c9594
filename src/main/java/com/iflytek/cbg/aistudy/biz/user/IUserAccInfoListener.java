package com.iflytek.cbg.aistudy.biz.user;

/**
 * 用户监听
 */
public interface IUserAccInfoListener {

    /**
     * 用户退出
     */
    void onUserLogout(UserAccInfo oldInfo);

    /**
     * 用户登录
     */
    void onUserLogin(UserAccInfo newInfo);

    /**
     * 用户数据更改
     */
    void onUserInfoChanged(UserAccInfo oldInfo, UserAccInfo newInfo);

    /**
     * 用户换帐号了
     */
    void onUserAccountChanged(UserAccInfo oldInfo, UserAccInfo newInfo);

}
