/*
 * Lets the user pick a new school grade from three tag groups (primary, junior, senior), filled
 * from XXJCodeConvertUtils. A UserGradePresenter is attached and asked to refresh the user. Its
 * showData callback stores the current grade and highlights the matching tag. The tag listeners
 * use updateSaveButton to enable saving only when the chosen grade differs from the current one.
 * After a successful save the presenter calls refreshGrade, which clears a cached grade key and
 * closes the screen.
 */
package com.iflytek.printer.user.userinfo.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.iflytek.common.util.toast.ToastUtil;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.UserGradePresenter;
import com.iflytek.printer.user.userinfo.presenter.IUserGradePresenter;
import com.iflytek.printer.utils.XXJCodeConvertUtils;

/**
 * 设置页面：修改用户年级activity
 */
public class ModifyGradeActivity extends BaseStatusBarActivity implements UserGradeView {

    private ImageView backButton;
    private TextView saveButton;
    TagLayout primaryGradeTags;
    TagLayout juniorGradeTags;
    TagLayout seniorGradeTags;

    IUserGradePresenter presenter;
    XXJCodeConvertUtils.GradeInfo selectedGrade;
    /**
     * Last grade reported by the presenter. It stays null until showData runs with a user, and
     * while it is null updateSaveButton changes nothing.
     */
    private UserInfo currentGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_grade);

        presenter=new UserGradePresenter();
        presenter.attachView(this);
        // The user refresh is requested before initViews binds the tag groups. The button
        // listeners are set only after initViews, because the buttons are found there.
        presenter.refreshUser();

        initViews();

        //返回父级activity
        backButton.setOnClickListener(new GradeBackClickListener(this));
        //保存修改后的年级
        saveButton.setOnClickListener(new GradeSubmitClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back_modify_user_information_grade);
        saveButton =findViewById(R.id.btn_user_information_grade_modify);
        primaryGradeTags =findViewById(R.id.grade_low_tag_candidate);
        juniorGradeTags =findViewById(R.id.grade_middle_tag_candidate);
        seniorGradeTags =findViewById(R.id.grade_high_tag_candidate);

        //小学
        primaryGradeTags.setDatas( XXJCodeConvertUtils.getPrimarySchoolGradeName());
        //初中
        juniorGradeTags.setDatas(XXJCodeConvertUtils.getJuniorSchoolGradeName());
        //高中
        seniorGradeTags.setDatas(XXJCodeConvertUtils.getSeniorSchoolGradeName());
        //小学——监听年级标签根据用户点击发生的变化
        primaryGradeTags.setItemClickListener(new PrimarySchoolTagListener(this));
        //初中——监听年级标签根据用户点击发生的变化
        juniorGradeTags.setItemClickListener(new JuniorSchoolTagListener(this));
        //高中——监听年级标签根据用户点击发生的变化
        seniorGradeTags.setItemClickListener(new SeniorSchoolTagListener(this));
    }

    /**
     * 更新保存按钮的显示状态：保存按钮是否可用， 背景颜色
     * @param selectedGrade 选中的年级
     */
    void updateSaveButton(XXJCodeConvertUtils.GradeInfo selectedGrade) {
        // Without both grades there is nothing to compare, so the button keeps whatever state it
        // had.
        if (selectedGrade == null || currentGrade == null) {
            return;
        }
        //选中的年级与之前的年级相同时，不允许提交
        if (selectedGrade.mGradecode.equals(currentGrade.getGradeCode())
                && selectedGrade.mPhasecode.equals(currentGrade.getPhaseCode())) {
            // Example: when the tapped tag's grade code and phase code both equal the user's
            // current codes, saving would change nothing, so the button is disabled and given the
            // unchanged background.
            saveButton.setEnabled(false);
            saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_save_user_information));
        } else {
            // A difference in either code enables saving and switches to the changed background.
            saveButton.setEnabled(true);
            saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_save_user_information_changed));
        }
    }

    /**
     * 年级修改成功后，清空本地缓存的已选年级
     */
    @Override
    public void refreshGrade() {
        // The cached value under "poetry_world_select_grade_key" is reset to an empty string
        // before the toast and finish.
        RunConfig.putString("poetry_world_select_grade_key", "");
        ToastUtil.showToast(this, "年级修改成功", false);
        finish();
    }

    @Override
    public void showData(UserInfo grade) {
        currentGrade= grade;
        // A null user leaves every tag unhighlighted and keeps currentGrade null.
        if (currentGrade == null) {
            return;
        }
        //小学
        for (int ii = 0; ii < XXJCodeConvertUtils.getPrimarySchoolGradeInfo().size(); ii++) {
            // The loop index is used as the tag position in primaryGradeTags. It matches only if
            // this info list has the same order as the name list given to setDatas.
            XXJCodeConvertUtils.GradeInfo gradeInfo = XXJCodeConvertUtils.getPrimarySchoolGradeInfo().get(ii);
            // A null entry is skipped but still occupies its index, so later tags keep their
            // positions.
            if (gradeInfo == null) {
                continue;
            }
            // TextUtils.equals counts two nulls as equal, so a user with null codes matches an
            // entry whose codes are also null.
            if (TextUtils.equals(currentGrade.getGradeCode(), gradeInfo.mGradecode)
                    && TextUtils.equals(currentGrade.getPhaseCode(), gradeInfo.mPhasecode)){
                primaryGradeTags.setItemBackground(ii, R.drawable.tag_view_filter_selected);
            }
        }
        //初中
        for (int ii = 0; ii < XXJCodeConvertUtils.getJuniorSchoolGradeInfo().size(); ii++) {
            // Same matching as the primary loop, applied to the junior list and its tag group.
            XXJCodeConvertUtils.GradeInfo gradeInfo = XXJCodeConvertUtils.getJuniorSchoolGradeInfo().get(ii);
            if (gradeInfo == null) {
                continue;
            }
            if (TextUtils.equals(currentGrade.getGradeCode(), gradeInfo.mGradecode)
                    && TextUtils.equals(currentGrade.getPhaseCode(), gradeInfo.mPhasecode)){
                juniorGradeTags.setItemBackground(ii, R.drawable.tag_view_filter_selected);
            }
        }
        //高中
        for (int ii = 0; ii < XXJCodeConvertUtils.getSeniorSchoolGradeInfo().size(); ii++) {
            // Same matching again, applied to the senior list and its tag group.
            XXJCodeConvertUtils.GradeInfo gradeInfo = XXJCodeConvertUtils.getSeniorSchoolGradeInfo().get(ii);
            if (gradeInfo == null) {
                continue;
            }
            if (TextUtils.equals(currentGrade.getGradeCode(), gradeInfo.mGradecode)
                    && TextUtils.equals(currentGrade.getPhaseCode(), gradeInfo.mPhasecode)){
                seniorGradeTags.setItemBackground(ii, R.drawable.tag_view_filter_selected);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showMessagePair(String normal, String highLight) {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showCode(int code) {
        ToastUtil.showToast(this, code,false);
    }
}
