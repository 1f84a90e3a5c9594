/*
 * Robolectric tests that drive the poetry screens against a stub server, whose store is filled
 * with poems and whose request filters drop or hold chosen requests to stage failures and late
 * answers. Each test opens the poetry main screen through the learn tab's entry, moves on to other
 * screens with started, and waits with await or awaitText while the main looper runs. State that
 * outlives a screen is set up before it opens: the saved grade under a RunConfig key, the poems in
 * the server store and, for the sign-in test, the stored user token.
 */
package com.iflytek.printer.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.iflytek.framelib.utils.SPUtil;
import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.poetryworld.allpoets.view.AllPoetsActivity;
import com.iflytek.printer.poetryworld.main.view.PoetryWorldMainActivity;
import com.iflytek.printer.poetryworld.onetype.view.OneTypePoetryListActivity;
import com.iflytek.printer.poetryworld.main.view.SelectGradeActivity;
import com.iflytek.printer.poetryworld.searchpoetry.view.SearchPoetryActivity;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.printer.user.login.view.MsgLoginActivity;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Poetry world: all poets listed, a grade picked and its poems shown, poems searched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoetryWorldTest extends LearnPartTestBase {

    @Test
    public void allPoetsAreListedBesideTheIndexBar() {
        AllPoetsActivity all = allPoets();
        RecyclerView list = all.findViewById(R.id.recycleview);
        awaitText(list, "骆宾王");
        // A height above zero shows the poet's row is laid out on screen, not only present in the
        // adapter.
        assertTrue(shown(list, "骆宾王").getHeight() > 0);
        // The list must be wider than the index bar beside it, so the bar does not take up the
        // list's room.
        assertTrue(list.getWidth() > all.findViewById(R.id.quick_index_bar).getWidth());

        // a poet's poems, left by their own back
        tap(list, "骆宾王");
        // Tapping the poet starts its poem list; started hands back that new screen so the test
        // can drive it.
        OneTypePoetryListActivity poems = started(all, OneTypePoetryListActivity.class);
        awaitText(poems, "咏鹅");
        Touch.at(poems.findViewById(R.id.back_icon));
        // The screen's own back icon finishes it; nothing else has closed it at this point.
        assertTrue(poems.isFinishing());
    }

    @Test
    public void aTouchOnTheLetterBarAtAPoetsLetterScrollsThereAndTheBarIsAFingerWide() {
        // Twenty poets whose names start on several letters, B through Z; under L the list is
        // expected to put 李白 first.
        String[] poets = {"白居易", "杜甫", "杜牧", "贺知章", "韩愈", "李白", "李商隐", "刘禹锡", "柳宗元", "陆游",
                "孟浩然", "苏轼", "王维", "王之涣", "王安石", "辛弃疾", "杨万里", "叶绍翁", "张继", "朱熹"};
        for (int i = 0; i < poets.length; i++) {
            // Each poet gets one poem with its own id (1 to 20) and title (诗0 to 诗19), all in the
            // same grade, type and tag.
            server.store().list("poems").add(LearnEntriesTest.map("poemId", i + 1, "title", "诗" + i, "poet", poets[i],
                    "dynasty", "唐", "grade", "一年级上册", "type", "诗", "tag", "写景", "content", "春眠不觉晓。"));
        }
        AllPoetsActivity all = allPoets();
        RecyclerView list = all.findViewById(R.id.recycleview);
        awaitText(list, "白居易");
        View bar = all.findViewById(R.id.quick_index_bar);
        // 48 dp is the minimum finger width: with a density of 2 the bar must be at least 96 px
        // wide.
        assertTrue(bar.getWidth() >= 48 * bar.getResources().getDisplayMetrics().density);
        // The list's right padding is at least the bar's width, so no row is drawn under the bar.
        assertTrue(list.getPaddingRight() >= bar.getWidth());

        // the bar's 26 letters share its height: L is the 12th
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float x = at[0] + bar.getWidth() / 2f;
        // The bar is split into 26 equal slices and L is slice 11 counting from 0; its centre lies
        // 11.5/26 of the way down, e.g. 230 px below the top of a 520 px bar.
        float y = at[1] + bar.getHeight() * 11.5f / 26;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down then up are sent through the root view in window coordinates, the same space
            // getLocationInWindow gave, so the bar gets them as it would get a real touch.
            bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Runs the work the touch posted, such as the scroll, before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first child on screen is 李白, so the list has scrolled until L's first poet is at the
        // top.
        assertEquals("李白", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // 白居易, the only B poet, has scrolled out of view.
        assertNull(shown(list, "白居易"));
    }

    /** From the learn tab's poetry entry, 全部诗人 touched. */
    private AllPoetsActivity allPoets() {
        PoetryWorldMainActivity poetry = entry(3, PoetryWorldMainActivity.class);
        // The "more poets" label shows that the main screen has loaded before the link is touched.
        awaitText(poetry, poetry.getString(R.string.poetry_check_more_poets));
        Touch.at(shownView(poetry.getWindow().getDecorView(), R.id.check_more_poets_tv));
        return started(poetry, AllPoetsActivity.class);
    }

    @Test
    public void aPickedGradesPoemsShow() {
        // saved before: the first list is 一年级下册's, which cannot hold 绝句
        RunConfig.putString("poetry_world_select_grade_key", "一年级下册");
        PoetryWorldMainActivity poetry = entry(3, PoetryWorldMainActivity.class);
        awaitText(poetry, "李白");
        Touch.at(shownView(poetry.getWindow().getDecorView(), R.id.modify_grade_iv));
        SelectGradeActivity grades = started(poetry, SelectGradeActivity.class);
        // The parent of the 二年级 label is that grade's row; its tag_candidate group holds the book
        // choices, of which 下册 is tapped.
        ViewGroup second = (ViewGroup) shown(grades.getWindow().getDecorView(), "二年级").getParent();
        tap(second.findViewById(R.id.tag_candidate), "下册");
        grades.findViewById(R.id.save_button).performClick();
        assertTrue(grades.isFinishing());

        // The main screen is resumed by hand, as on returning from the picker; the test expects
        // the new grade's poems after this resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(poetry);
        RecyclerView cards = poetry.findViewById(R.id.content_recycleview);
        await(() -> {
            // Each poll scrolls to the last card so that cards lower in the list are bound and can
            // be found.
            cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
            return shown(cards, "绝句") != null;
        });
        assertNull(shown(cards, "静夜思"));
    }

    @Test
    public void aNextPageThatFailedIsAskedAgainWhenTheListEndShowsAgain() throws Exception {
        // 25 poems, 诗0 to 诗24, in one grade: at ten cards a page that makes pages of 10, 10 and 5.
        for (int i = 0; i < 25; i++) {
            server.store().list("poems").add(LearnEntriesTest.map("poemId", i + 1, "title", "诗" + i, "poet", "李白",
                    "dynasty", "唐", "grade", "一年级上册", "type", "诗", "tag", "写景", "content", "春眠不觉晓。"));
        }
        RunConfig.putString("poetry_world_select_grade_key", "一年级上册");
        // the second page fails while the network is down
        AtomicBoolean down = new AtomicBoolean(true);
        AtomicBoolean asked = new AtomicBoolean();
        server.filter("/xxjservice/poem/learning/getPoemInfos", r -> {
            // Returning null lets a request through untouched; only page 2 while down is set is
            // recorded and then dropped.
            if (Xxj.json(r).get("page").getAsInt() != 2 || !down.get()) {
                return null;
            }
            asked.set(true);
            return StubResponse.drop();
        });
        PoetryWorldMainActivity poetry = entry(3, PoetryWorldMainActivity.class);
        awaitText(poetry, "诗0");
        RecyclerView cards = poetry.findViewById(R.id.content_recycleview);
        // Reaching the last card is what asks for the next page.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        await(asked::get);
        // About half a second of idling (25 rounds of 20 ms) lets the dropped request's failure
        // reach the main thread and be handled before the network comes back.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // From here on, page 2 requests pass the filter.
        down.set(false);

        // the list is scrolled up and down to its end again: the second page comes after the first one's ten cards
        int rows = cards.getAdapter().getItemCount();
        // A scroll far up and back down shows the list's end again, which should ask for the
        // failed page once more.
        cards.scrollBy(0, -100000);
        cards.scrollBy(0, 100000);
        await(() -> cards.getAdapter().getItemCount() > rows);
        // Index rows is the first card after those already there; 诗10 is the 11th poem, the first
        // of page two.
        cards.scrollToPosition(rows);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(cards, "诗10") != null);
    }

    @Test
    public void aFeaturedPoetWithoutPoemsLeavesNoLoadingDialog() {
        PoetryWorldMainActivity poetry = entry(3, PoetryWorldMainActivity.class);
        String poet = poetry.getString(R.string.wangwei);
        awaitText(poetry, poet);
        // The poet's name label sits inside a card, and the touch goes to that card.
        Touch.at((View) shown(poetry.getWindow().getDecorView(), poet).getParent());
        started(poetry, OneTypePoetryListActivity.class);
        // The loading dialog shown for the poet's list must close even though the poet has no
        // poems.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSearchListsItsPoemsUnderTheFieldAndSaysWhenNoneIsFound() {
        PoetryWorldMainActivity poetry = entry(3, PoetryWorldMainActivity.class);
        Touch.at(poetry.findViewById(R.id.search_poetry_iv));
        SearchPoetryActivity search = started(poetry, SearchPoetryActivity.class);
        EditText field = search.findViewById(R.id.poetry_search_edit_text);
        RecyclerView list = search.findViewById(R.id.content_recycleview);
        field.setText("李白");
        // The keyboard's search action starts the search, as pressing search on the keyboard
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(list, "静夜思");
        int[] fieldAt = new int[2];
        int[] poemAt = new int[2];
        field.getLocationOnScreen(fieldAt);
        shown(list, "静夜思").getLocationOnScreen(poemAt);
        // The poem's top is at or below the field's bottom on screen, so the results lie under the
        // field and not over it.
        assertTrue(poemAt[1] >= fieldAt[1] + field.getHeight());
        assertTrue(((ImageView) search.findViewById(R.id.back_icon)).getDrawable() != null);

        field.setText("不存在的诗");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(search, search.getString(R.string.poetry_search_none));
        assertTrue(shown(search.getWindow().getDecorView(), search.getString(R.string.poetry_search_none)).getHeight() > 0);
        // With nothing found the list is hidden (GONE) while the message shows with a real height.
        assertTrue(list.getVisibility() == View.GONE);
    }

    @Test
    public void aSearchLeftBeforeItsAnswerLeavesTheClosedScreenAlone() throws Exception {
        // The latch holds the search request on the server's thread until the test lets it go;
        // answered marks that the reply has been sent.
        CountDownLatch answer = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        server.filter("/xxjservice/poem/learning/searchPoemInfo", r -> {
            answer.await();
            answered.set(true);
            return null;
        });
        PoetryWorldMainActivity poetry = entry(3, PoetryWorldMainActivity.class);
        poetry.findViewById(R.id.search_poetry_iv).performClick();
        // Built with a controller so the test can take the screen through pause, stop and destroy
        // itself.
        ActivityController<SearchPoetryActivity> controller =
                Robolectric.buildActivity(SearchPoetryActivity.class, shadowOf(poetry).getNextStartedActivity()).setup();
        SearchPoetryActivity search = controller.get();
        EditText field = search.findViewById(R.id.poetry_search_edit_text);
        field.setText("李白");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the server has the search request, so it is in flight when the screen is
        // left.
        await(() -> received().stream().anyMatch(r -> r.path.endsWith("searchPoemInfo")));

        // the learner leaves before the answer comes; it comes later
        Touch.at(search.findViewById(R.id.back_icon));
        controller.pause().stop().destroy();
        answer.countDown();
        // The reply has left the server once answered is set; the idle rounds after it give it
        // time to reach the main thread.
        await(answered::get);
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A null adapter shows the destroyed screen's list was never given the late results.
        assertNull(((RecyclerView) search.findViewById(R.id.content_recycleview)).getAdapter());
    }

    /**
     * The session expires on the server: poetry's request is refused and the learner signed out.
     * SMS sign-in (the old token still rides along) fails with a wrong code and, with the right
     * one, reaches the main screen, and poetry loads its rows again.
     */
    @Test
    public void afterAnExpiredSessionSmsSignInBringsPoetryBack() {
        // The stored user token is expired on the server, so the next poetry request is refused.
        server.store().expireToken(SPUtil.getString("user_token", ""));
        entry(3, PoetryWorldMainActivity.class);
        await(() -> main.getString(R.string.please_login_again).equals(lastToast()));
        assertFalse(AccountManagerImpl.getInstance().isLogin());

        // the sign-in screen the logout receiver opens (its context outlives a test, so built here)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The SMS screen is the one started from a freshly built MobileLoginActivity.
        MsgLoginActivity sms = started(Robolectric.buildActivity(MobileLoginActivity.class).setup().get(), MsgLoginActivity.class);
        ((EditText) sms.findViewById(R.id.et_phone)).setText(PHONE);
        ((CheckBox) sms.findViewById(R.id.checkbox_agree)).setChecked(true);
        sms.findViewById(R.id.tv_send_msg_code).performClick();
        // the code step shows once the sending is answered: a code typed before that asks nothing
        await(() -> sms.findViewById(R.id.rl_input_msg_code).isShown());
        // The code field is the second child of the code view.
        EditText code = (EditText) ((ViewGroup) sms.findViewById(R.id.codeEditView)).getChildAt(1);
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        code.setText(smsCode(PHONE).equals("000000") ? "111111" : "000000");
        await(() -> sms.getString(R.string.login_fail).equals(lastToast()));

        // Setting the right code is enough to sign in; no button is pressed before the main screen
        // is expected.
        code.setText(smsCode(PHONE));
        main = started(sms, MainActivity.class);
        // The base class's main and learn fields are pointed at the new main screen and its
        // current fragment before poetry is opened from the learn tab again.
        learn = (LearnFragment) main.currentFragment;
        awaitText(entry(3, PoetryWorldMainActivity.class), "李白");
        assertEquals(PHONE, AccountManagerImpl.getInstance().getUserInfo().getPhone());
    }
}
