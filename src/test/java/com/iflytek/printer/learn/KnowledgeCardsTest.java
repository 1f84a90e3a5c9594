/*
 * Robolectric tests drive the knowledge-cards screens, opened as learn entry 2, against a stub
 * server, with a fake printer standing in for the device. Each test reaches a subject tab's
 * fragment by its index in the home's fragment manager (0 for math, 3 for English). It then waits
 * for that tab's catalog to load before tapping through the section and course screens or checking
 * the error page. Server filters hold back, fail or drop single endpoints to force the timing and
 * error cases. Saved RunConfig choices are set before the home opens and reset in a finally block.
 */
package com.iflytek.printer.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.knowledgecards.course.view.CourseActivity;
import com.iflytek.printer.knowledgecards.course.view.EnglishCourseActivity;
import com.iflytek.printer.knowledgecards.courseselect.view.CourseSelectActivity;
import com.iflytek.printer.knowledgecards.home.view.KnowledgeHomeActivity;
import com.iflytek.printer.knowledgecards.section.view.SectionActivity;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Knowledge cards: a course is chosen, its cards show and print; the English tab's units. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePrinter.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnowledgeCardsTest extends LearnPartTestBase {

    @Test
    public void aChosenCoursesCardShowsAndPrints() throws Exception {
        // The printer is connected first, so the print step at the end has a device for printsOn
        // to check the preview against.
        FakePrinter printer = connectPrinter();
        KnowledgeHomeActivity home = entry(2, KnowledgeHomeActivity.class);
        Fragment math = home.getSupportFragmentManager().getFragments().get(0);
        // the course choice is made from the catalog the tab loads: its button shows once that is back
        await(() -> math.getView().findViewById(R.id.book_text_search).isShown());
        math.getView().findViewById(R.id.book_text_search).performClick();
        // The request intent is peeked before started() takes the select screen, so the same
        // intent can be answered later with receiveResult.
        Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
        CourseSelectActivity select = started(home, CourseSelectActivity.class);
        tap(select, "人教版");
        tap(select, "上册");
        select.findViewById(R.id.save).performClick();
        // Saving finishes the select screen, but Robolectric does not hand its result to the home,
        // so the next line delivers RESULT_OK with no data by hand.
        assertTrue(select.isFinishing());
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null);

        // The course list tapped here comes from the volume chosen above, 人教版 上册.
        tap(math.getView(), "有理数的加法");
        SectionActivity section = started(home, SectionActivity.class);
        tap(section.sectionList, "有理数的加法");
        CourseActivity card = started(section, CourseActivity.class);
        card.findViewById(R.id.navigationbar_print).performClick();
        printsOn(printer, started(card, PrintPreviewActivity.class));
    }

    @Test
    public void aSavedVolumeTheCatalogNoLongerHasLeavesTheTabOpen() {
        // 人教版 下册 was chosen before; the publisher's catalog now has only 上册
        RunConfig.putInt("02_1_version", 0);
        RunConfig.putInt("02fascicle", 1);
        // The finally block resets both keys whether the test passes or fails, so the stale volume
        // does not reach tests that run after it.
        try {
            KnowledgeHomeActivity home = entry(2, KnowledgeHomeActivity.class);
            View math = home.getSupportFragmentManager().getFragments().get(0).getView();
            await(() -> math.findViewById(R.id.book_text_search).isShown());
            // A hidden error layout once the search button shows means the tab fell back to a
            // volume the catalog has, instead of failing on the saved one.
            assertFalse(math.findViewById(R.id.err_layout).isShown());
        } finally {
            RunConfig.remove("02_1_version");
            RunConfig.putInt("02fascicle", 0);
        }
    }

    @Test
    public void aRecreatedHomeShowsTheRestoredSubjectTab() {
        // The home is built through a controller from the entry's own intent, because only a
        // controller can recreate the activity later.
        ActivityController<KnowledgeHomeActivity> screen = Robolectric.buildActivity(KnowledgeHomeActivity.class,
                entry(2, KnowledgeHomeActivity.class).getIntent()).setup();
        View shown = screen.get().getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> shown.findViewById(R.id.book_text_search).isShown());
        // turned: the pager takes back the subject pages the system restored
        View math = screen.recreate().get().getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> math.findViewById(R.id.book_text_search).isShown());
    }

    @Test
    public void aHomeTurnedWhileItsSubjectLoadsShowsTheSubject() {
        CountDownLatch turned = new CountDownLatch(1);
        // The filter blocks the catalog request on the latch; returning null afterwards lets the
        // stub send its normal answer.
        server.filter("/xxjservice/midtsp/common/getBookContents", r -> {
            turned.await();
            return null;
        });
        ActivityController<KnowledgeHomeActivity> screen = Robolectric.buildActivity(KnowledgeHomeActivity.class,
                entry(2, KnowledgeHomeActivity.class).getIntent()).setup();
        // turned before the math tab's catalog is back: it answers the page that was left
        View math = screen.recreate().get().getSupportFragmentManager().getFragments().get(0).getView();
        // The latch opens only after the recreate, so the answer arrives while the first home is
        // already gone.
        turned.countDown();
        await(() -> math.findViewById(R.id.book_text_search).isShown());
    }

    @Test
    public void anEnglishUnitsCardsShow() {
        SectionActivity section = englishUnit();
        tap(section.sectionList, "Unit 2 重点句型");
        awaitText(started(section, EnglishCourseActivity.class), "This is my sister.");
    }

    @Test
    public void anEnglishUnitsHeaderRowTakesNoTapWhileItsCoursesDo() {
        KnowledgeHomeActivity home = entry(2, KnowledgeHomeActivity.class);
        ((ViewPager) home.findViewById(R.id.knowledge_home_pager)).setCurrentItem(3);
        View english = home.getSupportFragmentManager().getFragments().get(3).getView();
        awaitText(english, "Unit 1 My name's Gina.");
        RecyclerView units = english.findViewById(R.id.subject_list);
        // Row 0 is a unit's header and must take no clicks; row 1 is one of its courses and opens
        // it.
        assertFalse(units.getChildAt(0).hasOnClickListeners());
        assertTrue(units.getChildAt(1).hasOnClickListeners());
    }

    @Test
    public void aFailedCatalogRequestShowsTheErrorPage() {
        // The catalog endpoint answers with an error code and message instead of data, which the
        // tab must treat as a network error.
        server.filter("/xxjservice/recitewords/book/getUnifyCatalogList", r -> Xxj.fail(1, "catalog down"));
        KnowledgeHomeActivity home = entry(2, KnowledgeHomeActivity.class);
        ((ViewPager) home.findViewById(R.id.knowledge_home_pager)).setCurrentItem(3);
        View english = home.getSupportFragmentManager().getFragments().get(3).getView();
        await(() -> english.findViewById(R.id.err_layout).isShown());
        assertFalse(english.findViewById(R.id.subject_list).isShown());
        TextView message = english.findViewById(R.id.err_layout).findViewById(R.id.no_result_text);
        assertEquals(home.getString(R.string.str_common_network_error_hint), message.getText().toString());
    }

    @Test
    public void anEnglishUnitsFailedLoadShowsTheErrorPageAndItsRetryLoadsTheUnit() {
        AtomicBoolean down = new AtomicBoolean(true);
        // While down is true the card request's connection is dropped; null lets it through to the
        // normal stub answer.
        server.filter("/xxjservice/xxj/midengtsp/common/getKnowledgeCard", r -> down.get() ? StubResponse.drop() : null);
        SectionActivity section = englishUnit();
        await(() -> section.errorView.isShown());
        TextView message = section.errorView.findViewById(R.id.no_result_text);
        assertEquals(section.getString(R.string.str_common_network_error_hint), message.getText().toString());
        // The endpoint is restored before the retry is tapped, so the retry's request is the one
        // that succeeds.
        down.set(false);
        // 重新加载 asks the English card endpoint again (it asked the other subjects' one)
        Touch.at(section.errorView.findViewById(R.id.no_result_action));
        awaitText(section, "Unit 2 重点句型");
    }

    /** The English tab's first unit, opened from its catalog. */
    private SectionActivity englishUnit() {
        KnowledgeHomeActivity home = entry(2, KnowledgeHomeActivity.class);
        ((ViewPager) home.findViewById(R.id.knowledge_home_pager)).setCurrentItem(3);
        Fragment english = home.getSupportFragmentManager().getFragments().get(3);
        // The awaited breadcrumb shows the default school level, publisher and volume, which means
        // the catalog has loaded and the section rows can be tapped.
        awaitText(english.getView(), home.getString(R.string.junior_high_school) + " > 人教版 > 七年级 上册");
        tap(english.getView(), "Section A This is my sister.");
        return started(home, SectionActivity.class);
    }
}
