/*
 * Presenter contract that pairs UserNicknameModel with UserNicknameView: it sends a new nickname
 * and reloads the user.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.UserNicknameModel;
import com.iflytek.printer.user.userinfo.view.UserNicknameView;

public interface IUserNicknamePresenter extends Presenter<UserNicknameModel, UserNicknameView> {
    void updateNickname(String nickname);

    void refreshUser();
}
