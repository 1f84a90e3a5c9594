/*
 * Drives the web page screen under Robolectric. Each test builds an intent with a url and a title
 * extra, runs the screen through its full set-up, and reads back the title view, the web view's
 * last loaded address and its settings. One test also checks that the back control finishes the
 * screen; the other checks that a null address leaves the web view without any load.
 */
package com.iflytek.printer.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.iflytek.printer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page job: a page opened with a title and an address (as the login screen's links do). */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * Both extras are always put, so the null case sends nulls under the same keys rather than
     * leaving the keys out.
     */
    private static Intent page(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Test
    public void showsTitleLoadsPageAndGoesBack() {
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                page("http://127.0.0.1:8765/agreement.html", "User agreement")).setup().get();
        assertEquals("User agreement", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView web = activity.findViewById(R.id.web_view);
        // The shadow records the last address handed to the web view, so this checks that the
        // screen loaded exactly the extra it was given.
        assertEquals("http://127.0.0.1:8765/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAddressNothingIsLoaded() {
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                page(null, null)).setup().get();
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
