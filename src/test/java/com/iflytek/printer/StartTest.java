/*
 * Covers the app's first start. SplashActivity shows a consent dialog and starts nothing until it
 * is answered. Agreeing finishes the splash and starts MainActivity, whose bottom bar has three
 * tabs that switch between the learn, discovery and user fragments. A later SplashActivity in the
 * same test then goes straight to MainActivity. Refusing finishes the splash without starting
 * anything.
 */
package com.iflytek.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.iflytek.printer.commonui.BottomTabLayout;
import com.iflytek.printer.discovery.ui.DiscoveryFragment;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.main.view.SplashActivity;
import com.iflytek.printer.user.userinfo.view.UserInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: launcher, privacy consent, the main screen's three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void consentHandsOnToMainWithThreeTabsThatSwitch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        consent.findViewById(R.id.btn_agree_then_login).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash started, as the system would build
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomTabLayout tabs = main.findViewById(R.id.bottomTabLayout);
        assertEquals(3, tabs.getChildCount());
        assertTrue(main.currentFragment instanceof LearnFragment);
        // Clicking a tab replaces currentFragment at once, with no looper idle needed.
        tabs.getChildAt(1).performClick();
        assertTrue(main.currentFragment instanceof DiscoveryFragment);
        tabs.getChildAt(2).performClick();
        assertTrue(main.currentFragment instanceof UserInfoFragment);
        // The clicked tab is selected and the first tab no longer is.
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // a later start goes straight on
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog is answered this time: the earlier agreement carries over to the second
        // splash.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingQuits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_disagree_then_quit).performClick();
        assertTrue(splash.isFinishing());
        // Refusing starts nothing, not even the main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
