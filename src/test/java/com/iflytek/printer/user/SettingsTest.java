/*
 * Robolectric tests of the settings screen, the update offer shown at start-up and two account
 * manager rules, all run against the shared BackendServer that UserTestBase clears before each
 * test. Each test seeds the server's store, such as its sessions or its "release" map. It then
 * drives activities through clicks and touches. Results arrive on other threads, so it waits with
 * await, which keeps idling the main looper until a condition holds. The helper shown waits for a
 * dialog field to be filled and showing.
 */
package com.iflytek.printer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.update.VersionChecker;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.bean.UserProfile;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.printer.user.setting.view.DeleteAccountActivity;
import com.iflytek.printer.user.setting.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/** Settings: signing out, the version update (from settings and on start), and the account rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends UserTestBase {

    /**
     * Writes version 1.1.0, the notes text the update dialog must show and the apk bytes into the
     * server's "release" map. The store is cleared before each test, so a test that never calls
     * this starts with no release, and the check reports no update.
     */
    private void release(byte[] apk) {
        server.store().map("release").put("version", "1.1.0");
        server.store().map("release").put("notes", "Faster printing");
        server.store().map("release").put("apk", apk);
    }

    /**
     * The supplier is read again on each poll because fields like settings.updateDialog are filled
     * only after a request answers. Reading the field once would capture null.
     */
    private static Dialog shown(Supplier<Dialog> dialog) {
        await(() -> dialog.get() != null && dialog.get().isShowing());
        return dialog.get();
    }

    @Test
    public void signOutEndsTheSessionAndOpensSignIn() {
        // Signing in first creates a server-side session. Its key is kept so the test can check
        // that the session was removed after logout.
        signIn("13600001111");
        String session = AccountManagerImpl.getInstance().getUserInfo().getSession();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With a signed-in user the account section must be visible. Its delete entry must open
        // DeleteAccountActivity, which started takes off the settings activity's queue of started
        // activities.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_account_setting).getVisibility());
        settings.findViewById(R.id.logoff_account).performClick();
        started(settings, DeleteAccountActivity.class);

        settings.findViewById(R.id.tv_logout).performClick();
        // logoutDialog is read straight after the click, so the click handler must create and
        // assign the dialog before it returns.
        Dialog ask = settings.logoutDialog;
        View title = ask.findViewById(R.id.tv_title), content = ask.findViewById(R.id.tv_content);
        View no = ask.findViewById(R.id.tv_negative), yes = ask.findViewById(R.id.tv_positive);
        Touch.at(no);                            // 取消 keeps the session
        assertFalse(ask.isShowing());
        assertTrue(AccountManagerImpl.getInstance().isLogin());
        // The dialog layout must keep the title above the content and the content above the row
        // that holds the buttons. Cancel must sit level with confirm and to its left.
        assertTrue(title.getBottom() <= content.getTop() && content.getBottom() <= ((View) no.getParent()).getTop());
        assertTrue(no.getTop() == yes.getTop() && no.getRight() <= yes.getLeft());
        // A second click is needed because cancel dismissed the first dialog. Confirm is then
        // touched on the newly assigned logoutDialog.
        settings.findViewById(R.id.tv_logout).performClick();
        Touch.at(settings.logoutDialog.findViewById(R.id.tv_positive));
        // Confirming opens MobileLoginActivity, finishes settings and signs out locally at once.
        // The server-side session removal is awaited because that request finishes on another
        // thread.
        started(settings, MobileLoginActivity.class);
        assertTrue(settings.isFinishing());
        assertFalse(AccountManagerImpl.getInstance().isLogin());
        await(() -> !server.store().map("sessions").containsKey(session));
    }

    @Test
    public void updateFromSettingsDownloadsWithProgressAndOpensTheInstaller() throws Exception {
        // Write permission on external storage is granted up front, so a click on update can go on
        // to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.check_update).performClick();
        // The store holds no release yet, so the first check must end with the no-update toast.
        await(() -> settings.getString(R.string.no_update).equals(lastToast()));

        // 300,000 bytes from a Random seeded with 7 give the same content on every run. That size
        // is later expected as both the progress bar's maximum and its final value.
        byte[] apk = new byte[300_000];
        new java.util.Random(7).nextBytes(apk);
        release(apk);
        // lastClickTime is zeroed so the earlier click's time does not hold back the second click
        // on check_update.
        settings.lastClickTime = 0;
        settings.findViewById(R.id.check_update).performClick();
        Dialog offer = shown(() -> settings.updateDialog);
        assertEquals("Faster printing", ((TextView) offer.findViewById(R.id.custom_dialog_message)).getText().toString());

        // VersionChecker keeps the download path of the test that first loaded it; the device's
        // storage follows it, so the installer's FileProvider finds the file under its root.
        String apkPath = VersionChecker.apkPath;
        // The storage root is apkPath with the fixed tail "/print/Downloads/print.apk" removed.
        // For example, "/tmp/x/print/Downloads/print.apk" gives "/tmp/x". This works only if
        // apkPath ends with that tail.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(apkPath.substring(0, apkPath.length() - "/print/Downloads/print.apk".length())));
        offer.findViewById(R.id.custom_dialog_ok).performClick();
        shown(() -> settings.downloadDialog);
        // The next started intent is only peeked until its action is VIEW. It is then taken, so
        // its MIME type can be checked.
        await(() -> {
            Intent next = shadowOf(settings).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // After the download, the maximum and the progress both equal the byte count. The file at
        // apkPath must match the served bytes exactly, and the progress dialog must be closed.
        assertEquals(apk.length, settings.downloadView.getMax());
        assertEquals(apk.length, settings.downloadView.getProgress());
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(new File(VersionChecker.apkPath).toPath())));
        assertFalse(settings.downloadDialog.isShowing());
    }

    @Test
    public void refusingTheUpdateOnStartGoesOn() {
        // A 1000-byte release is enough for an update to be offered. The privacy policy is marked
        // authorised so MainActivity goes on to the start-up check.
        release(new byte[1000]);
        RunConfig.setPrivacyPolicyAuthorized(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The newest dialog Robolectric recorded is polled, because main.updateDialog must be null
        // once the offer is refused.
        Dialog offer = shown(ShadowDialog::getLatestDialog);
        assertEquals(main.getString(R.string.not_update), ((TextView) offer.findViewById(R.id.custom_dialog_cancel)).getText().toString());
        offer.findViewById(R.id.custom_dialog_cancel).performClick();
        assertFalse(offer.isShowing());
        // Refusing must clear updateDialog and store a nonzero refusal time. No request under
        // /appdownload/ may reach the server.
        assertNull(main.updateDialog);
        assertTrue(RunConfig.getLong("last_refuse_update_timemills", 0) > 0);
        assertTrue(received().stream().noneMatch(r -> r.path.startsWith("/appdownload/")));
    }

    @Test
    public void accountRules() {
        // grade without phase is refused before any request
        AtomicReference<String> error = new AtomicReference<>();
        // A grade code with no phase code must be refused synchronously. error is read right after
        // the call without awaiting, and no update/baseInfo request may have been received.
        UserProfile gradeOnly = new UserProfile();
        gradeOnly.setGradeCode("03");
        AccountManagerImpl.getInstance().modifyUserInfo(gradeOnly, new Callback<Object>() {
            public void onResult(Object o) { error.set("no error"); }
            public void onError(String code, String msg) { error.set("refused"); }
        });
        assertEquals("refused", error.get());
        assertTrue(received().stream().noneMatch(r -> r.path.contains("update/baseInfo")));

        // a session the server no longer knows signs the user out (code 020002)
        signIn("13600002222");
        // Clearing the server's sessions makes the signed-in session unknown. logout must then
        // report code 020002 through onError and still leave the manager signed out.
        server.store().map("sessions").clear();
        AtomicReference<String> check = new AtomicReference<>();
        AccountManagerImpl.getInstance().logout(new Callback<Object>() {
            public void onResult(Object o) { check.set("valid"); }
            public void onError(String code, String msg) { check.set(code); }
        });
        await(() -> check.get() != null);
        assertEquals("020002", check.get());
        assertFalse(AccountManagerImpl.getInstance().isLogin());
    }
}
