/*
 * Grade-selection screen, which the login guide opens when the phase or grade code is empty.
 * onCreate attaches a PasswordPresenter and fills three TagLayouts with primary, junior and senior
 * grade names from XXJCodeConvertUtils. Each TagLayout gets its own select listener, and the save
 * and back buttons get listeners too; all of them hold this activity. The package-private fields
 * and selectedGrade are the state those listeners share, and goToMain is the presenter's route to
 * the main screen.
 */
package com.iflytek.printer.user.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.user.login.presenter.IPasswordPresenter;
import com.iflytek.printer.user.login.presenter.PasswordPresenter;
import com.iflytek.printer.utils.XXJCodeConvertUtils;

/**
 * 设置用户学段年级
 */

public class SetUserGradeActivity extends BaseStatusBarActivity implements SetUserGradeView {
    /**
     * Package-private so listeners in this package can reach it; attached in onCreate and detached
     * in onDestroy.
     */
    IPasswordPresenter presenter;

    private TextView titleView;
    TextView submitButton;
    private ImageView backButton;
    TagLayout primaryTags;
    TagLayout juniorTags;
    TagLayout seniorTags;

    /**
     * Starts null, and nothing in this class assigns it, so its value comes only from code holding
     * this activity.
     */
    XXJCodeConvertUtils.GradeInfo selectedGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_grade);

        presenter = new PasswordPresenter();
        presenter.attachView(this);

        // initViews must run first, because the save and back listeners are set on views it looks
        // up.
        initViews();
        submitButton.setOnClickListener(new SaveGradeClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_set_grade);
        submitButton = (TextView) findViewById(R.id.btn_user_information_grade_modify);
        // The submit button is enabled from the start, before any grade is picked.
        submitButton.setEnabled(true);
        backButton = (ImageView) findViewById(R.id.iv_back_modify_user_information_grade);

        primaryTags = findViewById(R.id.grade_low_tag_candidate);
        juniorTags = findViewById(R.id.grade_middle_tag_candidate);
        seniorTags = findViewById(R.id.grade_high_tag_candidate);

        titleView.setText(getResources().getString(R.string.please_set_grade));
        submitButton.setText(getResources().getString(R.string.enter_application));

        // Each school level has its own tag list and its own listener, so a pick is reported per
        // level.
        primaryTags.setDatas(XXJCodeConvertUtils.getPrimarySchoolGradeName());
        juniorTags.setDatas(XXJCodeConvertUtils.getJuniorSchoolGradeName());
        seniorTags.setDatas(XXJCodeConvertUtils.getSeniorSchoolGradeName());
        primaryTags.setItemClickListener(new PrimaryGradeSelectListener(this));
        juniorTags.setItemClickListener(new JuniorGradeSelectListener(this));
        seniorTags.setItemClickListener(new SeniorGradeSelectListener(this));
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showData(Object o) {

    }

    @Override
    public void showMessagePair(String key, String value) {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showCode(int code) {
        ToastUtil2.showToast(this, code, false);
    }

    @Override
    public void goToMain() {
        // Opens the main screen without finishing this one.
        startActivity(new Intent(this, MainActivity.class));
    }
}
