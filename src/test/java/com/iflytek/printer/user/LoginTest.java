/*
 * Drives the sign-in screens through Robolectric and checks the outcome against the backend
 * server's records (serverUser, smsCode) and AccountManagerImpl's signed-in state. SMS sign-in is
 * reached the way the app reaches it: the one-tap screen finds no number and hands over. withSim
 * gives the telephony service an operator and a line number, so the one-tap path has a number to
 * offer. The helpers fill the phone field, the agreement box and the code field before the click
 * that reads them.
 */
package com.iflytek.printer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.login.view.LoginGuideActivity;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.printer.user.login.view.MsgLoginActivity;
import com.iflytek.printer.user.login.view.SetUserGradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Sign-in: SMS code, operator one-tap, first-login grade, and the failures the screens handle. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UserTestBase {

    /**
     * With the phone-state permission granted but no SIM number, the one-tap screen starts SMS
     * sign-in and finishes itself; the assert checks that it closed.
     */
    private MsgLoginActivity openSmsLogin() {
        // Without a SIM the one-tap screen has no number and hands over to SMS sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MobileLoginActivity oneTap = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        MsgLoginActivity sms = started(oneTap, MsgLoginActivity.class);
        assertTrue(oneTap.isFinishing());
        return sms;
    }

    /**
     * The phone number and the agreement box are set before the click, because the send button's
     * handler reads both when it runs.
     */
    private static void sendCode(MsgLoginActivity sms, String phone, boolean agree) {
        ((EditText) sms.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) sms.findViewById(R.id.checkbox_agree)).setChecked(agree);
        sms.findViewById(R.id.tv_send_msg_code).performClick();
    }

    /**
     * The code widget's second child is the field that takes the code. Setting the full code is
     * enough to submit it: the tests expect the next screen with no further click.
     */
    private static void typeCode(MsgLoginActivity sms, String code) {
        ViewGroup codeView = sms.findViewById(R.id.codeEditView);
        ((EditText) codeView.getChildAt(1)).setText(code);
    }

    @Test
    public void smsSignInOfNewUserAsksForGradeThenShowsMain() {
        MsgLoginActivity sms = openSmsLogin();
        sendCode(sms, "13912345678", true);
        // The await waits for two things: the server has issued a code for the number, and the
        // screen has switched to code entry. The phone panel is then hidden.
        await(() -> smsCode("13912345678") != null && sms.findViewById(R.id.rl_input_msg_code).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sms.findViewById(R.id.rl_input_phone).getVisibility());

        // Typing the code the server issued signs the user in. As a new user, they go to the guide
        // screen, not to the main screen.
        typeCode(sms, smsCode("13912345678"));
        LoginGuideActivity guide = started(sms, LoginGuideActivity.class);
        assertTrue(AccountManagerImpl.getInstance().isLogin());
        assertEquals("13912345678", ((TextView) guide.findViewById(R.id.login_phone_number)).getText().toString());
        // a new user's nickname is the masked number, kept by the server too
        await(() -> "139****5678".equals(serverUser("13912345678").get("nickname")));

        guide.findViewById(R.id.btn_login_guide_ok).performClick();
        SetUserGradeActivity grade = started(guide, SetUserGradeActivity.class);
        TagLayout primary = grade.findViewById(R.id.grade_low_tag_candidate);
        // The third tag among the lower-grade candidates is picked, and confirming it leads on to
        // the main screen.
        primary.getChildAt(2).performClick();
        grade.findViewById(R.id.btn_user_information_grade_modify).performClick();
        started(grade, MainActivity.class);

        Map<String, Object> user = serverUser("13912345678");
        // The local account's grade and phase codes must match the server's. The notNull check
        // keeps the test from passing when both sides are null.
        assertEquals(user.get("gradecode"), AccountManagerImpl.getInstance().getUserInfo().getGradeCode());
        assertEquals(user.get("phasecode"), AccountManagerImpl.getInstance().getUserInfo().getPhaseCode());
        assertNotNull(user.get("gradecode"));
    }

    /**
     * Grants the phone-state permission and sets an operator and a line number, so the one-tap
     * screen can fetch and mask a number.
     */
    private static android.app.Application withSim() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator("46000");
        shadowOf(tm).setLine1Number("13800138000");
        return app;
    }

    @Test
    public void oneTapSignInWithTheSimNumber() {
        // The user is registered beforehand, so the one-tap sign-in finds an existing account and
        // goes straight to the main screen, with no grade step.
        registerUser("13800138000", "Lin", "03", "03");
        android.app.Application app = withSim();

        MobileLoginActivity oneTap = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        // The masked number appears only after the asynchronous lookup, so the test waits for it
        // before the content panel is checked.
        await(() -> "138****8000".equals(((TextView) oneTap.findViewById(R.id.mobile_login_security_phone)).getText().toString()));
        assertEquals(View.VISIBLE, oneTap.findViewById(R.id.ll_mobile_Content).getVisibility());

        ((CheckBox) oneTap.findViewById(R.id.checkbox_agree)).setChecked(true);
        oneTap.findViewById(R.id.ct_account_login_btn).performClick();
        started(oneTap, MainActivity.class);
        assertEquals("Lin", AccountManagerImpl.getInstance().getUserInfo().getNickName());
        assertEquals("13800138000", AccountManagerImpl.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void theOneTapScreensBackButtonClosesItOffline() {
        android.app.Application app = withSim();
        MobileLoginActivity oneTap = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        await(() -> oneTap.findViewById(R.id.ll_mobile_Content).getVisibility() == View.VISIBLE);

        // The active network is removed after the screen is shown. The back button must then still
        // close the screen without a network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Touch.at(oneTap.findViewById(R.id.ct_account_nav_goback));
        assertTrue(oneTap.isFinishing());
    }

    @Test
    public void emptyNumberWrongCodeAndNoAgreementKeepTheUserOut() {
        MsgLoginActivity sms = openSmsLogin();
        sendCode(sms, "13912345678", false);
        // With the box unticked, nothing is sent. Idling the main looper lets the toast show, and
        // the server holds no code for the number.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(sms.getString(R.string.agree_privacy_policy_toast2), lastToast());
        assertNull(smsCode("13912345678"));

        // An empty number reaches the send attempt and fails with that toast, and the screen stays
        // on phone input.
        sendCode(sms, "", true);
        await(() -> "发送短信失败".equals(lastToast()));
        assertEquals(View.VISIBLE, sms.findViewById(R.id.rl_input_phone).getVisibility());

        sendCode(sms, "13912345678", true);
        await(() -> sms.findViewById(R.id.rl_input_msg_code).getVisibility() == View.VISIBLE);
        String right = smsCode("13912345678");
        // Picks a code that surely differs from the issued one: if the issued code is "000000",
        // "111111" is typed, and otherwise "000000". The sign-in then fails, and no server user is
        // created.
        typeCode(sms, right.equals("000000") ? "111111" : "000000");
        await(() -> sms.getString(R.string.login_fail).equals(lastToast()));
        assertFalse(AccountManagerImpl.getInstance().isLogin());
        assertNull(serverUser("13912345678"));
    }
}
