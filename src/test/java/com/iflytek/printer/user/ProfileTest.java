/*
 * Exercises the Me tab of MainActivity and the screens it opens, comparing what they show and send
 * with the backend server's store: the user records, the "sessions" and "headpics" maps and the
 * "feedback" list. meTab switches to the third bottom tab and waits until the activity's current
 * fragment is a UserInfoFragment with a view, because the fragment is attached asynchronously.
 * Tests that need an account call registerUser and then signIn from UserTestBase before building
 * their screens. They then check that each edit reaches both the server and AccountManagerImpl's
 * user info.
 */
package com.iflytek.printer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.printer.user.setting.view.SettingActivity;
import com.iflytek.printer.user.userinfo.view.AboutUsActivity;
import com.iflytek.printer.user.userinfo.view.FeedbackActivity;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.userinfo.view.ModifyGradeActivity;
import com.iflytek.printer.user.userinfo.view.ModifyHeadPicActivity;
import com.iflytek.printer.user.userinfo.view.ModifyNicknameActivity;
import com.iflytek.printer.user.userinfo.view.UseHelpActivity;
import com.iflytek.printer.user.userinfo.view.UseHelpSolutionActivity;
import com.iflytek.printer.user.userinfo.view.UserInfoActivity;
import com.iflytek.printer.user.userinfo.view.UserInfoFragment;
import com.iflytek.printer.user.userinfo.view.UserPrivacyActivity;
import com.iflytek.printer.commonui.BottomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The Me tab and the screens it opens: profile edits, feedback, help, about. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends UserTestBase {

    /**
     * The third child of the bottom bar is the Me tab. The wait covers both the fragment swap and
     * the creation of its view, since findViewById on a null view would fail.
     */
    private UserInfoFragment meTab(MainActivity main) {
        BottomTabLayout tabs = main.findViewById(R.id.bottomTabLayout);
        tabs.getChildAt(2).performClick();
        await(() -> main.currentFragment instanceof UserInfoFragment && main.currentFragment.getView() != null);
        return (UserInfoFragment) main.currentFragment;
    }

    @Test
    public void meTabShowsTheUserOrAsksToSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInfoFragment me = meTab(main);
        // Signed out, the nickname row shows the sign-in prompt, and tapping the header opens
        // one-tap sign-in with entrance extra "9".
        assertEquals(main.getString(R.string.request_login), ((TextView) me.getView().findViewById(R.id.user_nickname)).getText().toString());
        me.getView().findViewById(R.id.user_bg1).performClick();
        assertEquals("9", started(main, MobileLoginActivity.class).getIntent().getStringExtra("entrance"));

        registerUser("13700001111", "Mei", "03", "03");
        signIn("13700001111");
        // A fresh MainActivity is built after sign-in, because the first one was built signed out.
        // The nickname loads asynchronously, so the test awaits it before checking the grade text
        // shown for the registered codes.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInfoFragment signedIn = meTab(again);
        await(() -> "Mei".equals(((TextView) signedIn.getView().findViewById(R.id.user_nickname)).getText().toString()));
        assertEquals("三年级", ((TextView) signedIn.getView().findViewById(R.id.user_grade)).getText().toString());
        signedIn.getView().findViewById(R.id.user_bg1).performClick();
        started(again, UserInfoActivity.class);
    }

    @Test
    public void nicknameGradeAndGenderChangesAreKeptByTheServer() {
        registerUser("13700002222", "Mei", "03", "03");
        signIn("13700002222");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Mei", ((TextView) profile.findViewById(R.id.user_nickname_setting)).getText().toString());

        profile.findViewById(R.id.user_information_nickname).performClick();
        ModifyNicknameActivity nickname = started(profile, ModifyNicknameActivity.class);
        ((EditText) nickname.findViewById(R.id.user_information_nickname_modified)).setText("Bo");
        nickname.findViewById(R.id.btn_user_information_nickname_modify).performClick();
        await(nickname::isFinishing);

        profile.findViewById(R.id.user_information_grade).performClick();
        ModifyGradeActivity grade = started(profile, ModifyGradeActivity.class);
        ((TagLayout) grade.findViewById(R.id.grade_middle_tag_candidate)).getChildAt(0).performClick();
        grade.findViewById(R.id.btn_user_information_grade_modify).performClick();
        await(grade::isFinishing);

        profile.findViewById(R.id.user_information_gender).performClick();
        // Gender is edited in a dialog rather than a screen. The female choice shows as "女" and is
        // kept as sex "2".
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.user_information_female_image).performClick();
        gender.findViewById(R.id.btn_user_information_gender_modify).performClick();
        await(() -> !gender.isShowing());
        assertEquals("女", ((TextView) profile.findViewById(R.id.user_gender_setting)).getText().toString());

        Map<String, Object> user = serverUser("13700002222");
        assertEquals("Bo", user.get("nickname"));
        assertEquals("07", user.get("gradecode"));
        assertEquals("04", user.get("phasecode"));
        assertEquals("2", user.get("sex"));
        assertEquals("Bo", AccountManagerImpl.getInstance().getUserInfo().getNickName());
        assertEquals("07", AccountManagerImpl.getInstance().getUserInfo().getGradeCode());
    }

    @Test
    public void aRefusedNicknameChangeSaysWhy() {
        signIn("13700004444");
        ModifyNicknameActivity nickname = Robolectric.buildActivity(ModifyNicknameActivity.class).setup().get();
        // Clearing the server's sessions makes the signed-in token invalid. The next request is
        // refused, its message reaches a toast, and the screen stays open.
        server.store().map("sessions").clear();  // the session ran out on the server
        ((EditText) nickname.findViewById(R.id.user_information_nickname_modified)).setText("Bo");
        Touch.at(nickname.findViewById(R.id.btn_user_information_nickname_modify));
        await(() -> String.valueOf(lastToast()).contains("session not valid"));
        assertTrue(!nickname.isFinishing());
    }

    @Test
    public void aCroppedPictureBecomesTheHeadPicture() throws Exception {
        signIn("13700003333");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A 1280x1280 solid JPEG is written to the cache. Its file URI is passed under the same
        // extra the picker result uses.
        Bitmap bitmap = Bitmap.createBitmap(1280, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent picked = new Intent().putExtra("clipPic_img_path", Uri.fromFile(picture).toString());
        ModifyHeadPicActivity crop = Robolectric.buildActivity(ModifyHeadPicActivity.class, picked).setup().get();
        // Confirming the crop uploads the picture. The server keeps non-empty bytes under the
        // user's id, and the local head picture reference then equals the server's.
        crop.findViewById(R.id.clip_sure).performClick();
        await(crop::isFinishing);
        String userId = AccountManagerImpl.getInstance().getUserInfo().getUserId();
        assertTrue(((byte[]) server.store().map("headpics").get(userId)).length > 0);
        assertEquals(serverUser("13700003333").get("headpic"), AccountManagerImpl.getInstance().getUserInfo().getHeadPic());

        // the profile row shows 头像 and the new picture small at its right
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Touch.at(meTab(main).getView().findViewById(R.id.user_bg1));
        UserInfoActivity profile = started(main, UserInfoActivity.class);
        ImageView head = profile.findViewById(R.id.user_head_pic_setting);
        // The test waits until the image has loaded, then idles the main looper so that layout has
        // run before the sizes are read.
        await(() -> head.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = profile.findViewById(R.id.user_information_head_pic);
        TextView label = (TextView) row.getChildAt(0);
        assertEquals("头像", label.getText().toString());
        // The picture must be square and no taller than its row. It must sit right of the label,
        // ending at the row's right padding.
        assertTrue(head.getHeight() <= row.getHeight() && head.getWidth() == head.getHeight());
        assertTrue(head.getLeft() >= label.getRight());
        assertEquals(row.getWidth() - row.getPaddingRight(), head.getRight());
    }

    @Test
    public void aPickedPictureThatCannotBeReadLeavesTheCropScreenEmpty() {
        // The file is never written, so the crop screen builds without a picture. Its cancel
        // button must still close it.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        Intent picked = new Intent().putExtra("clipPic_img_path", Uri.fromFile(gone).toString());
        ModifyHeadPicActivity crop = Robolectric.buildActivity(ModifyHeadPicActivity.class, picked).setup().get();
        // the screen stands without a picture, and its cancel button leaves it
        Touch.at(crop.findViewById(R.id.clip_cancel));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void feedbackIsSentWithItsContact() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meTab(main).getView().findViewById(R.id.user_feedback).performClick();
        FeedbackActivity feedback = started(main, FeedbackActivity.class);
        // Submit stays disabled until a description is entered. The server's first feedback record
        // then carries both the description and the contact.
        assertTrue(!feedback.findViewById(R.id.feedback_submit).isEnabled());
        ((EditText) feedback.findViewById(R.id.question_describe)).setText("Paper jams after two prints");
        ((EditText) feedback.findViewById(R.id.contact_method)).setText("mei@example.com");
        feedback.findViewById(R.id.feedback_submit).performClick();
        await(() -> feedback.getString(R.string.feedback_success_thanks).equals(lastToast()));
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (Map<String, Object>) server.store().list("feedback").get(0);
        assertEquals("Paper jams after two prints", sent.get("info"));
        assertEquals("mei@example.com", sent.get("contact"));
    }

    @Test
    public void feedbackCanBeSentAfterAnOverlongContactIsShortened() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meTab(main).getView().findViewById(R.id.user_feedback).performClick();
        FeedbackActivity feedback = started(main, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.question_describe)).setText("The lid does not close");
        EditText contact = feedback.findViewById(R.id.contact_method);
        // An overlong contact keeps submit disabled, and shortening it enables submit again, so
        // the feedback goes through.
        contact.setText("mei.long.address.for.the.printer.feedback@example.com");
        assertTrue(!feedback.findViewById(R.id.feedback_submit).isEnabled());
        contact.setText("mei@example.com");
        Touch.at(feedback.findViewById(R.id.feedback_submit));
        await(() -> feedback.getString(R.string.feedback_success_thanks).equals(lastToast()));
    }

    @Test
    public void helpAnswersAndTheAboutPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.View me = meTab(main).getView();
        me.findViewById(R.id.user_help).performClick();
        UseHelpActivity help = started(main, UseHelpActivity.class);
        // The third help question opens an answer screen showing the matching third solution text.
        help.findViewById(R.id.use_help_question3).performClick();
        UseHelpSolutionActivity answer = started(help, UseHelpSolutionActivity.class);
        assertEquals(help.getString(R.string.use_help_solution3), ((TextView) answer.findViewById(R.id.use_help_solution)).getText().toString());

        me.findViewById(R.id.user_setting).performClick();
        SettingActivity settings = started(main, SettingActivity.class);
        settings.findViewById(R.id.about_us).performClick();
        AboutUsActivity about = started(settings, AboutUsActivity.class);
        // About shows a version starting with "V.". Its privacy link opens a web page with the
        // privacy title, loading the server's base URL plus "/privacypolicy/".
        assertTrue(((TextView) about.findViewById(R.id.app_version)).getText().toString().startsWith("V."));
        about.findViewById(R.id.about_us_privacy_policy).performClick();
        UserPrivacyActivity page = started(about, UserPrivacyActivity.class);
        assertEquals(about.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(server.getBaseUrl() + "/privacypolicy/",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.privacy_or_agreement)).getLastLoadedUrl());
    }
}
