/*
 * Profile screen that asks its presenter for the current user and fills the avatar, nickname,
 * grade and gender rows when showData is called back. Row clicks are handed to small listener
 * classes that hold this activity. Gender is edited in a dialog built here: picking male or female
 * stores "1" or "2" in the gender field, the save button sends that code to the presenter, and the
 * presenter's refreshGender callback shows a toast, updates the row from the same field and closes
 * the dialog. The avatar flow asks for camera and storage permissions, picks an image with request
 * code 1, and passes the chosen image's Uri to ModifyHeadPicActivity with request code 2. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.iflytek.printer.user.userinfo.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.common.display.PermissionUtil;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.IUserGenderPresenter;
import com.iflytek.printer.user.userinfo.presenter.UserGenderPresenter;
import com.iflytek.printer.utils.XXJCodeConvertUtils;

/**
 * Profile screen that shows the avatar, nickname, grade and gender and lets the user edit them.
 * The presenter reports back through the UserGenderView callbacks below.
 */
public class UserInfoActivity extends BaseStatusBarActivity implements UserGenderView {

    /**定义个人信息全局变量*/
    private TextView nicknameView;
    private TextView gradeView;
    private TextView genderView;
    private TextView cityView;
    private ImageView backView;
    private ImageView headPicView;
    private RelativeLayout headPicLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout gradeLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout cityLayout;

    //1.定义修改个人隐私的性别所用到的dialog
    private AlertDialog genderDialog;
    private View genderDialogView;

    //2.新建个人隐私presenter实例
    private IUserGenderPresenter presenter;

    //3.定义用户选择的性别gender值
    private String gender;

    /**
     * initViews must come before initListeners, because initListeners uses the presenter and
     * layouts that initViews creates and looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initViews();
        initListeners();
    }

    /**
     * The first refreshUser happens here, and onResume asks again right after onCreate, so the
     * user is requested twice when the screen first opens.
     */
    private void initListeners(){

        presenter.refreshUser();
        headPicLayout.setOnClickListener(new UserInfoEditClickListener(this));
        nicknameLayout.setOnClickListener(new NicknameClickListener(this));
        gradeLayout.setOnClickListener(new GradeClickListener(this));
        genderLayout.setOnClickListener(new UserInfoSaveClickListener(this));
        cityLayout.setOnClickListener(new UserInfoNoOpClickListener(this));
        backView.setOnClickListener(new UserInfoBackClickListener(this));
    }

    /**
     * Creates the presenter and attaches this activity as its view before any view lookups, so
     * later callbacks have a view to reach.
     */
    private void initViews() {
        /**初始化个人隐私的presenter*/
        presenter = new UserGenderPresenter();
        presenter.attachView(this);

        /**初始化个人信息的控件id*/
        headPicView = findViewById(R.id.user_head_pic_setting);
        nicknameView = findViewById(R.id.user_nickname_setting);
        gradeView = findViewById(R.id.user_grade_setting);
        genderView = findViewById(R.id.user_gender_setting);
        cityView = findViewById(R.id.user_city_setting);

        /**初始化个人信息各项布局*/
        headPicLayout = findViewById(R.id.user_information_head_pic);
        nicknameLayout = findViewById(R.id.user_information_nickname);
        gradeLayout = findViewById(R.id.user_information_grade);
        genderLayout = findViewById(R.id.user_information_gender);
        cityLayout = findViewById(R.id.user_information_city);
        backView = findViewById(R.id.iv_back_user_information);
    }

    /**
     * Detaches the presenter so that it stops calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Asks for fresh user data each time the screen returns to the foreground, for example after
     * the nickname or avatar screens close.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshUser();
    }

    /**
     * The code, message and error callbacks are left empty, so the presenter's status reports have
     * no visible effect here.
     */
    @Override
    public void showCode(int code) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessagePair(String message, String responseCode) {

    }

    @Override
    public void showError(String err) {

    }

    /**
     * An empty or null avatar address falls back to the bundled default image; otherwise Glide
     * loads it cropped to a circle.
     */
    @Override
    public void showData(UserInfo userInfo) {
        if (TextUtils.isEmpty(userInfo.getHeadPic())){
            headPicView.setImageResource(R.mipmap.default_image);
        }else {
            Glide.with(this).load(userInfo.getHeadPic())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(headPicView);
        }
        nicknameView.setText(userInfo.getNickName());
        XXJCodeConvertUtils.GradeInfo gradeInfo =
                XXJCodeConvertUtils.getGradeInfoByCode(userInfo.getGradeCode(), userInfo.getPhaseCode());
        // When the grade and phase codes match no known grade, the lookup gives null and the grade
        // row keeps its previous text.
        if (gradeInfo != null) {
            gradeView.setText(gradeInfo.mGradeName);
        }
        genderView.setText(XXJCodeConvertUtils.genderCode2Name(userInfo.getSex()));
    }

    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted; if either is missing, the
     * dialog names both and no picker opens.
     */
    final void requestPickImage() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA) &&
                PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 1 marks this result for onActivityResult, which forwards the picked
            // image to the crop screen.
            startActivityForResult(intent, 1);
        }else {
            PermissionDialogHelper.showPermissionDialog(
                    this,
                    getResources().getString(R.string.camera_search_permissions_title),
                    getResources().getString(R.string.camera_modify_headpic_content),
                    getResources().getString(R.string.i_know),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1111);
        }
    }

    /**性别修改dialog调用以及修改功能实现*/
    private void onGenderDialogClick(View view) {
        // The save button is looked up on every click because a new dialog view is inflated each
        // time the dialog opens.
        TextView genderModify;
        genderModify = genderDialogView.findViewById(R.id.btn_user_information_gender_modify);
        switch (view.getId()) {
            case R.id.user_information_male_image:
            case R.id.user_information_female_image:
                //触发选择性别
                view.setSelected(true);
                // Selecting one image clears the other so that only one gender shows as picked;
                // male maps to "1" and female to "2".
                if (view.getId() == R.id.user_information_male_image) {
                    genderDialogView.findViewById(R.id.user_information_female_image).setSelected(false);
                    gender = "1";
                } else {
                    genderDialogView.findViewById(R.id.user_information_male_image).setSelected(false);
                    gender = "2";
                }
                // Only after a choice does the save button get the changed background, white text
                // and become enabled.
                genderModify.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_button_save_user_information_changed));
                genderModify.setEnabled(true);
                genderModify.setTextColor(getResources().getColor(R.color.whitecolor));
                break;
            case R.id.btn_user_information_gender_modify:
                // Sends the stored gender code. On success the presenter calls refreshGender,
                // which updates the row and closes the dialog.
                presenter.updateGender(gender);
                break;
            case R.id.btn_user_information_gender_modify_cancel:
                genderDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Each call inflates a fresh view and builds a new dialog, so the picked state is not kept
     * between openings, although the gender field keeps the last choice.
     */
    public void showGenderDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        genderDialogView = getLayoutInflater().inflate(R.layout.dialog_modify_user_gender,null,false);

        genderDialogView.findViewById(R.id.user_information_male_image)
                .setOnClickListener(
                        this::onGenderDialogClick);
        genderDialogView.findViewById(R.id.user_information_female_image)
                .setOnClickListener(
                        this::onGenderDialogClick);
        genderDialogView.findViewById(R.id.btn_user_information_gender_modify)
                .setOnClickListener(
                        this::onGenderDialogClick);
        genderDialogView.findViewById(R.id.btn_user_information_gender_modify_cancel)
                .setOnClickListener(
                        this::onGenderDialogClick);

        //弹出
        builder.setView(genderDialogView);
        genderDialog = builder.create();
        genderDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_tip_bg);
        genderDialog.show();

        // The width is changed on the window's attributes after show(), once the dialog's window
        // is set up, and then written back.
        WindowManager.LayoutParams layoutParams = genderDialog.getWindow().getAttributes();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.px_804);

        genderDialog.getWindow().setAttributes(layoutParams);
    }

    //性别修改成功后的回调
    @Override
    public void refreshGender() {
        ToastUtil2.showToast(this,"性别修改成功",false);
        genderView.setText(XXJCodeConvertUtils.genderCode2Name(gender));
        genderDialog.dismiss();
    }

    /**
     * Only results for request code 1 that carry data and a non-null Uri start the crop screen;
     * the Uri goes as a string in the "clipPic_img_path" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                Intent intent = new Intent(this, ModifyHeadPicActivity.class);
                intent.putExtra("clipPic_img_path", uri.toString());
                startActivityForResult(intent, 2);
            }
        }
    }
}
