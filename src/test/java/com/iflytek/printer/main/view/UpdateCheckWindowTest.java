package com.iflytek.printer.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.printer.depend.cache.RunConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen asks for a new version at most once a day, and not for a week after a refusal. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckWindowTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @After
    public void forget() {
        RunConfig.remove("last_check_update_timemills");
        RunConfig.remove("last_refuse_update_timemills");
    }

    @Test
    public void checksOncePerDayAndNotForAWeekAfterARefusal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long now = System.currentTimeMillis();

        RunConfig.putLong("last_check_update_timemills", now - 2 * DAY);
        main.checkUpdate();
        long checked = RunConfig.getLong("last_check_update_timemills", 0);
        assertTrue(checked >= now);

        main.checkUpdate(); // checked today: no second request
        assertEquals(checked, RunConfig.getLong("last_check_update_timemills", 0));

        RunConfig.putLong("last_check_update_timemills", now - 2 * DAY);
        RunConfig.putLong("last_refuse_update_timemills", now - 3 * DAY);
        main.checkUpdate(); // refused three days ago: still waiting
        assertEquals(now - 2 * DAY, RunConfig.getLong("last_check_update_timemills", 0));
    }
}
