/*
 * Sets up a telephony operator code, builds the mobile login screen and clicks the first clickable
 * span in its second privacy text. It then follows the started intent into the common web view
 * screen and checks that the page title and loaded URL are the operator terms. Next it fetches
 * that URL over HTTP from the shared stub backend to confirm the backend serves HTML containing
 * the terms text. Finally it closes the page with its back control. The shared server is reset
 * first, so state left by earlier tests does not affect this one.
 */
package com.iflytek.framelib.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.common.web.CommonWebViewActivity;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A web page job: the sign-in screen's operator terms link opens the page the backend serves. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    @Test
    public void operatorTermsLinkOpensTheServedPage() throws Exception {
        BackendServer server = BackendServer.shared();
        server.reset();
        Context app = RuntimeEnvironment.getApplication();
        // The permission and the operator are both set before the login activity is built, so they
        // are in place when the screen builds its terms text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a China Unicom SIM: the link is the Unicom terms
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator("46001");

        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        TextView terms = login.findViewById(R.id.mobile_login_privacy_state2);
        Spanned text = (Spanned) terms.getText();
        // Only the first clickable span is used, and calling its onClick directly acts as a tap on
        // that link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);

        // getNextStartedActivity returns the intent the click launched without running it, and the
        // page is then built from that same intent.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup().get();
        String unicom = login.getString(R.string.mobile_login_privacy_state_unicom);
        assertEquals(unicom, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The expected URL is the stub server's base URL followed by the terms path.
        assertEquals(server.getBaseUrl() + "/unicomLoginAuth/", url);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // InputStream.transferTo copies the whole body into memory; it requires Java 9 or
            // later.
            in.transferTo(body);
            assertTrue(body.toString(StandardCharsets.UTF_8.name()).contains("China Unicom sign-in terms"));
        }

        // rl_back is the page's back control, and clicking it finishes the activity.
        page.findViewById(R.id.rl_back).performClick();
        assertTrue(page.isFinishing());
    }
}
