/*
 * View contract for the user tab, typed with UserInfo data; UserInfoFragment implements
 * tryLazyLoad by showing login prompts.
 */
package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.IUserStatePresenter;

public interface UserInfoView extends BaseView<IUserStatePresenter, UserInfo> {

    void tryLazyLoad();

}
