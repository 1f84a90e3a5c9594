/*
 * Shows the user's avatar, nickname and grade on the user tab and routes taps on its rows to other
 * screens. initViews creates and attaches the state presenter and binds one click listener per
 * row, and those listeners call back into the package-private open methods. lazyLoad reads the
 * shop address, and both lazyLoad and onResume ask the presenter to show the login state. showData
 * draws a signed-in user and tryLazyLoad draws the signed-out prompts. onDestroy detaches the
 * presenter.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.printer.R;
import com.iflytek.printer.base.LazyLoadFragment;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.printer.user.setting.view.SettingActivity;
import com.iflytek.printer.user.userinfo.presenter.UserStatePresenter;
import com.iflytek.printer.user.userinfo.presenter.IUserStatePresenter;
import com.iflytek.printer.utils.XXJCodeConvertUtils;

public class UserInfoFragment extends LazyLoadFragment implements UserInfoView {

    /**
     * Package-private so that UserHeadClickListener can ask it whether a user is logged in.
     */
    IUserStatePresenter presenter;
    private ImageView headImage;
    private TextView nicknameText;
    private TextView gradeText;
    private RelativeLayout mileageSettingLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout shopLayout;
    private TextView printMileageText;
    /**
     * Read from UrlAddresses in lazyLoad; openShop parses it, so openShop needs lazyLoad to have
     * run first.
     */
    private String shopUrl;

    @Override
    public void initViews(View view) {
        // The presenter is attached here and detached in onDestroy, so each later call to it falls
        // between those two points.
        presenter = new UserStatePresenter();
        presenter.attachView(this);

        headImage = view.findViewById(R.id.user_head_pic);
        nicknameText = view.findViewById(R.id.user_nickname);
        gradeText = view.findViewById(R.id.user_grade);
        // The whole header block, not only the avatar, takes the tap that opens login or user
        // info.
        RelativeLayout layout = view.findViewById(R.id.user_bg1);
        mileageSettingLayout = view.findViewById(R.id.print_mileage_setting);
        settingLayout = view.findViewById(R.id.user_setting);
        helpLayout = view.findViewById(R.id.user_help);
        feedbackLayout = view.findViewById(R.id.user_feedback);
        shopLayout = view.findViewById(R.id.user_shop);
        printMileageText = view.findViewById(R.id.user_print_mileage);

        layout.setOnClickListener(new UserHeadClickListener(this));
        mileageSettingLayout.setOnClickListener(new MileageClickListener(this));
        settingLayout.setOnClickListener(new SettingClickListener(this));
        helpLayout.setOnClickListener(new HelpClickListener(this));
        feedbackLayout.setOnClickListener(new FeedbackEntryClickListener(this));
        shopLayout.setOnClickListener(new ShopEntryClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void lazyLoad() {
        // Read before asking for the login state, so the shop row has an address once the tab has
        // loaded.
        shopUrl = UrlAddresses.getAddress("shopurl");
        presenter.showLoggedIn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked again on every resume, so changes made on other screens, such as a new login or
        // nickname, show when the user returns.
        presenter.showLoggedIn();
    }

    @Override
    public void showData(UserInfo userInfo) {
        // A null user leaves the current views unchanged.
        if (userInfo == null) {
            return;
        }

        // An avatar URL is loaded with a circle crop; an empty one falls back to the default
        // image.
        if (!TextUtils.isEmpty(userInfo.getHeadPic())) {
            Glide.with(getContext()).load(userInfo.getHeadPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
        } else {
            headImage.setImageResource(R.mipmap.default_image);
        }

        nicknameText.setText(userInfo.getNickName());
        // The grade and phase codes together pick the display name; if no grade matches the pair,
        // the previous grade text stays.
        XXJCodeConvertUtils.GradeInfo gradeInfo = XXJCodeConvertUtils.getGradeInfoByCode(userInfo.getGradeCode(), userInfo.getPhaseCode());
        if (gradeInfo != null) {
            gradeText.setText(gradeInfo.mGradeName);
        }
    }

    /**
     * Codes, errors and messages sent to this view are ignored here.
     */
    @Override
    public void showCode(int code) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tryLazyLoad() {
        // Signed-out state: the name and grade lines become login prompts and the avatar goes back
        // to the default image.
        nicknameText.setText(R.string.request_login);
        gradeText.setText(R.string.one_click_login);
        headImage.setImageResource(R.mipmap.default_image);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessagePair(String key, String value) {
    }

    final void openLogin() {
        Intent intent = new Intent(getContext(), MobileLoginActivity.class);
        intent.putExtra("entrance", "9");
        startActivity(intent);
    }

    final void openUserInfo() {
        startActivity(new Intent(getContext(), UserInfoActivity.class));
    }

    final void openSetting() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    final void openHelp() {
        startActivity(new Intent(getContext(), UseHelpActivity.class));
    }

    final void openFeedback() {
        startActivity(new Intent(getContext(), FeedbackActivity.class));
    }

    /**
     * Opens the shop address in a browser chosen by the user.
     */
    final void openShop() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(shopUrl));

        // Nothing can open the shop link
        ComponentName componentName = intent.resolveActivity(getActivity().getPackageManager());
        if (componentName == null) {
            return;
        }

        // A chooser is shown instead of going straight to a default app.
        startActivity(Intent.createChooser(intent, "请选择浏览器"));
        // Logged only when some activity can handle the link, because the early return above skips
        // it.
        EventLogger.logEvent("FT14001", (String[][]) null);
    }

}
