package com.iflytek.printer.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.printer.depend.appconfig.DeviceInfoProvider;
import com.iflytek.printer.depend.cache.RunConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SplashActivity's version record, which tells old users from new ones (announcements). */
@RunWith(RobolectricTestRunner.class)
public class VersionMigrationTest {

    @Before
    @After
    public void freshInstall() {
        // RunConfig keeps its store for the whole test process: start (and leave) each test as an
        // install that has never run
        RunConfig.remove("upgrade_from_version_code");
        RunConfig.remove("current_version_code");
        RunConfig.setPrivacyPolicyAuthorized(false);
    }

    @Test
    public void newInstallIsItsOwnUpgradeSourceUntilAnUpgrade() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int installed = DeviceInfoProvider.getInstance(splash).getVersionCode();
        assertTrue(installed > 1);
        assertEquals(installed, RunConfig.getInt("upgrade_from_version_code", 0));
        assertEquals(installed, RunConfig.getInt("current_version_code", 0));

        // an older build ran before this one: the upgrade is recorded from it
        RunConfig.putInt("current_version_code", installed - 100);
        splash.migrateVersionInfo();
        assertEquals(installed - 100, RunConfig.getInt("upgrade_from_version_code", 0));
        assertEquals(installed, RunConfig.getInt("current_version_code", 0));

        // a downgrade or the same version changes nothing
        RunConfig.putInt("current_version_code", installed + 5);
        splash.migrateVersionInfo();
        assertEquals(installed - 100, RunConfig.getInt("upgrade_from_version_code", 0));
        assertEquals(installed + 5, RunConfig.getInt("current_version_code", 0));
    }

    @Test
    public void userWhoConsentedBeforeTheRecordCountsAsUpgradedFromVersion1() {
        RunConfig.setPrivacyPolicyAuthorized(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, RunConfig.getInt("upgrade_from_version_code", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isOldUser());
    }
}
