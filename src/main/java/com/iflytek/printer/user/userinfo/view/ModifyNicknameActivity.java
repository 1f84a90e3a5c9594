/*
 * Screen for changing the nickname. A UserNicknamePresenter is attached and asked for the current
 * user, and that user's nickname becomes the edit field's hint. Input watching, clearing, back and
 * save are handled by listener classes that are given this activity and reach its public fields.
 * On success the presenter calls refreshNickname, which shows a toast and closes the screen. The
 * presenter is detached in onDestroy.
 */
package com.iflytek.printer.user.userinfo.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.iflytek.common.util.toast.ToastUtil;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.UserNicknamePresenter;
import com.iflytek.printer.user.userinfo.presenter.IUserNicknamePresenter;

/**
 * 设置页面：修改用户昵称activity
 */
public class ModifyNicknameActivity extends BaseStatusBarActivity implements UserNicknameView {

    public IUserNicknamePresenter presenter;
    public EditText nicknameEdit;
    //保存按钮
    public Button saveButton;
    public ImageView backButton;
    public ImageView clearButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_nickname);

        presenter =new UserNicknamePresenter();
        presenter.attachView(this);
        presenter.refreshUser();

        nicknameEdit =findViewById(R.id.user_information_nickname_modified);
        //保存修改后的姓名
        saveButton =findViewById(R.id.btn_user_information_nickname_modify);
        backButton=findViewById(R.id.iv_back_modify_user_information_nickname);
        clearButton =findViewById(R.id.iv_clear_nickname_edit);

        //监听昵称输入
        nicknameEdit.addTextChangedListener(new NicknameWatcher(this));
        //backButton
        backButton.setOnClickListener(new ModifyNicknameBackListener(this));
        //_clearButton
        clearButton.setOnClickListener(new ClearNicknameListener(this));

        //保存修改后的昵称
        saveButton.setOnClickListener(new SaveNicknameListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void refreshNickname() {
        ToastUtil.showToast(this, "昵称修改成功", false);
        finish();
    }

    @Override
    public void showData(UserInfo userInfo) {
        // The current name goes into the hint rather than the text, so the field starts empty and
        // the old name shows only while nothing has been typed.
        nicknameEdit.setHint(userInfo.getNickName());
    }

    @Override
    public void showCode(int code) {
        ToastUtil.showToast(this,code, false);
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showMessagePair(String normal, String highLight) {
        // Both parts are joined into one plain toast, so the highlighted part gets no separate
        // styling here.
        ToastUtil.showToast(this, normal + highLight, false);
    }

    @Override
    public void showError(String errorMsg) {
    }
}
