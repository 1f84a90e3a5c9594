/*
 * Checks that the splash screen's consent dialog and the SMS sign-in screen each carry exactly two
 * clickable links in their text, privacy policy first and user agreement second. Each link must
 * cover exactly one title in 《》 marks, and clicking it must start UserPrivacyActivity with
 * LOAD_CONTENT naming that document.
 */
package com.iflytek.printer.main.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.user.UserTestBase;
import com.iflytek.printer.user.login.view.MsgLoginActivity;
import com.iflytek.printer.user.userinfo.view.UserPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The consent and sign-in texts link the privacy policy and the user agreement at fixed character
 * offsets (SplashActivity, MsgLoginActivity): the texts must keep each linked title, in its book
 * title marks, at those offsets, and each link opens its own document.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyLinksTest extends UserTestBase {

    @Test
    public void consentDialogLinksBothDocuments() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog is taken as the latest dialog shown once the splash screen is set up.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertLinks(splash, consent.findViewById(R.id.click_privacy));
    }

    @Test
    public void smsSignInLinksBothDocuments() {
        MsgLoginActivity sms = Robolectric.buildActivity(MsgLoginActivity.class).setup().get();
        assertLinks(sms, sms.findViewById(R.id.mobile_login_privacy_state1));
    }

    private static void assertLinks(Activity activity, TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans gives no order, so the links are sorted by where they start, which lets link i
        // be matched with document i.
        Arrays.sort(links, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<String> documents = Arrays.asList("privacyPolicy", "userAgreement");
        assertEquals(documents.size(), links.length);
        for (int i = 0; i < links.length; i++) {
            String linked = text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString();
            assertEquals(linked, '《', linked.charAt(0));
            assertEquals(linked, '》', linked.charAt(linked.length() - 1));
            // A single closing mark means the link spans one title; a link that ran over two
            // titles would still start with 《 and end with 》.
            assertEquals(linked, 1, linked.chars().filter(c -> c == '》').count());
            links[i].onClick(view);
            // The link's click is called directly, and the screen it started is read from the
            // activity's shadow.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserPrivacyActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(documents.get(i), opened.getStringExtra("LOAD_CONTENT"));
        }
    }
}
