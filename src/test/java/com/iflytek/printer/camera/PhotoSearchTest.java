/*
 * Exercises photo search from the learn tab against the test server's question bank. Each test
 * starts signed in, with two stored math questions, q1 and q2, and with the launch guards of the
 * camera and the print preview cleared. startMain then sets the answer flag in the global config
 * and opens MainActivity on its learn fragment. From there the tests follow search results into
 * answers, retries, printing, the error book, similar questions and the camera's correction tab.
 * They drive screens by clicks or Touch.at and wait with await. After each test the camera tab
 * index is reset and the printer disconnected.
 */
package com.iflytek.printer.camera;

import static com.iflytek.printer.learn.LearnEntriesTest.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.camera.joinerrorbook.view.JoinErrorBookActivity;
import com.iflytek.printer.camera.searchquestion.view.SearchQuestionActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionBookActivity;
import com.iflytek.printer.camera.searchquestion.view.SearchQuestionContentView;
import com.iflytek.printer.camera.searchquestion.view.SimilarQuestionActivity;
import com.iflytek.printer.camera.changequestion.view.ChangeQuestionActivity;
import com.iflytek.printer.camera.takepicture.CameraActivity;
import com.iflytek.printer.camera.takepicture.CorrectHelpActivity;
import com.iflytek.printer.camera.takepicture.view.FullPageOcrSearchActivity;
import com.iflytek.printer.mathpractice.correct.view.TakePicCorrectActivity;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.learn.LearnEntriesTest;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.user.UserTestBase;
import com.iflytek.printer.utils.Position;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;
import com.iflytek.stub.server.parts.MathCorrectPart;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Photo search from the learn tab, answered from the stand-in's question bank. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePrinter.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSearchTest extends UserTestBase {
    /**
     * Signs the user in and names the user's error book on the server, a list called wrongtopics:
     * followed by this number.
     */
    private static final String PHONE = "13900002222";
    private MainActivity main;
    private LearnFragment learn;

    @Before
    public void openLearnTab() throws Exception {
        // Clears the server's state from earlier tests, then notes how many requests it has
        // received so far.
        server.reset();
        receivedBefore = server.received().size();
        // The 07 given here comes back as the gradeCode the error-book test expects on a saved
        // question.
        registerUser(PHONE, "Ann", "07", "04");
        signIn(PHONE);
        // Two math questions with the same knowledge point: q1 is what the search shows first, and
        // q2 is the one the similar-questions test gets as the changed question.
        server.store().list("questionbank").add(map("id", "q1", "subjectCode", "02", "subjectName", "数学",
                "phaseCode", "04", "section", "解答题", "content", "<p>计算 12+30</p>", "answer", "<p>42</p>",
                "analysis", "<p>十位相加得4，个位相加得2</p>", "knowledge", "两位数加法"));
        server.store().list("questionbank").add(map("id", "q2", "subjectCode", "02", "subjectName", "数学",
                "phaseCode", "04", "section", "解答题", "content", "<p>计算 21+13</p>", "answer", "<p>34</p>",
                "analysis", "<p>十位相加得3，个位相加得4</p>", "knowledge", "两位数加法"));
        forgetLaunches();
    }

    /**
     * The camera and the print preview ignore a launch within a second of the last one, timed on
     * the tests' clock, which starts again with each test: start each test with none.
     */
    public static void forgetLaunches() throws Exception {
        // Each guard is a static long, so its value is set with a null target; renaming the field
        // would make every test of this class fail here with NoSuchFieldException.
        for (Class<?> screen : new Class<?>[]{CameraActivity.class, PrintPreviewActivity.class}) {
            Field launched = screen.getDeclaredField("lastLaunchTime");
            launched.setAccessible(true);
            launched.setLong(null, 0);
        }
    }

    @After
    public void disconnect() {
        // the camera opens again on the tab used last
        RunConfig.putInt("camera_tab_index", 0);
        // Disconnecting here keeps a connection made by the printing test from carrying into the
        // next test.
        PrinterManager.getInstance().disconnect();
        // the open preview hears of it now, not in the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startMain(boolean showAnswers) {
        // The answer flag goes into the server's global config before the screen is built, so the
        // app's next config request sees it.
        server.store().map("globalconfig").put("show_question_answer_android", String.valueOf(showAnswers));
        // the app asks the server again once its last answer is a minute old
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        learn = (LearnFragment) main.currentFragment;
        // Waits for the app's config helper to report the flag just set, so the screens opened
        // next follow it and not an older answer.
        await(() -> GlobalConfigHelper.INSTANCE.isShowQuestionAnswer() == showAnswers);
    }

    private static SearchQuestionContentView firstResult(SearchQuestionActivity search) {
        // The first result counts as ready only once the fragments exist, the first one has a
        // view, and that view's content scroll view shows.
        await(() -> search.fragments != null && search.fragments.get(0).getView() != null
                && search.fragments.get(0).getView().findViewById(R.id.content_scroll_view).isShown());
        return search.fragments.get(0);
    }

    @Test
    public void aFoundQuestionShowsItsAnswerAndAnalysisWhenTheConfigSaysSo() throws Exception {
        startMain(true);
        SearchQuestionActivity search = LearnEntriesTest.searchAPhoto(main, learn);
        View page = firstResult(search).getView();
        assertTrue(html(page.findViewById(R.id.search_question_content)).contains("计算 12+30"));
        // Both stored questions come back from the search.
        assertEquals(2, search.resultBeans.size());

        page.findViewById(R.id.check_analysis).performClick();
        // The answer part is awaited rather than asserted, since it may show only after further
        // looper work.
        await(() -> page.findViewById(R.id.answer_part).isShown());
        assertTrue(html(page.findViewById(R.id.answer_content)).contains("42"));
        assertTrue(html(page.findViewById(R.id.analy_content)).contains("十位相加得4"));
    }

    @Test
    public void withoutTheConfigNoAnswerIsOffered() throws Exception {
        startMain(false);
        SearchQuestionActivity search = LearnEntriesTest.searchAPhoto(main, learn);
        View page = firstResult(search).getView();
        assertTrue(html(page.findViewById(R.id.search_question_content)).contains("计算 12+30"));
        // With the flag false, the button that opens the answer is GONE and takes no room.
        assertEquals(View.GONE, page.findViewById(R.id.check_analysis).getVisibility());
    }

    @Test
    public void theCameraPreviewsAndShootsAtSizesItOffers() throws Exception {
        // a back camera whose parameters Robolectric keeps: a 16:9 preview and no picture of that shape
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // The parameters from an opened camera are the object Robolectric keeps for later opens,
        // so the sizes set on it below are what the app's camera offers; releasing it leaves the
        // camera free for the app.
        Camera shared = Camera.open();
        Camera.Parameters sizes = shared.getParameters();
        shared.release();
        // The flattened form is kept so the finally block can put every parameter back for later
        // tests.
        String before = sizes.flatten();
        sizes.set("preview-size-values", "1280x720");
        sizes.set("picture-size-values", "1024x768");
        try {
            startMain(true);
            LearnEntriesTest.openCamera(main, learn);
            // Each list offers a single size, so the app must pick 1280x720 for the preview and
            // 1024x768 for the picture, even though their shapes differ.
            assertEquals("1280x720", sizes.get("preview-size"));
            assertEquals("1024x768", sizes.get("picture-size"));
        } finally {
            sizes.unflatten(before);
            ShadowCamera.clearCameraInfo();
        }
    }

    @Test
    public void aFailedSearchShowsTheNetworkErrorAndARetryFindsTheQuestion() throws Exception {
        AtomicBoolean down = new AtomicBoolean(true);
        // While down is true, every image search is dropped, and the app shows a network error.
        // Once down is false, the handler returns null and the request gets its usual answer, as
        // the retry proves.
        server.register("/xxjservice/thirdPrint/search/getQuestionByImage", request -> down.get() ? StubResponse.drop() : null);
        startMain(true);
        SearchQuestionActivity search = LearnEntriesTest.searchAPhoto(main, learn);
        LearnEntriesTest.awaitText(search, search.getString(R.string.str_common_network_error_hint));

        down.set(false);
        DefaultPageView error = search.fragments.get(0).getView().findViewById(R.id.search_error);
        // The retry is the error page's action view, touched as a user would touch it.
        Touch.at(error.getActionView());
        View page = firstResult(search).getView();
        assertTrue(html(page.findViewById(R.id.search_question_content)).contains("计算 12+30"));
    }

    @Test
    public void theCorrectionTabShowsItsHelpAndHandsThePictureToTheCorrection() throws Exception {
        // Turns on the camera's correction tab, which the checks below find at index 1.
        server.store().map("globalconfig").put("show_answer_correct_android", "true");
        startMain(true);
        CameraActivity camera = LearnEntriesTest.openCamera(main, learn);
        // 口算批改 is a tab the code sizes 90x26dp, under Touch.at's finger: pressed at its middle
        ViewPager pager = camera.findViewById(R.id.camera_module_contents);
        // The camera opens on tab 0, which the reset in disconnect keeps true from test to test.
        assertEquals(0, pager.getCurrentItem());
        View tab = ((ViewGroup) camera.findViewById(R.id.camera_module_tabs)).getChildAt(1);
        assertEquals("口算批改", ((TextView) tab.findViewById(R.id.container_tab_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // both tab words are drawn light on the black bar
        for (int i = 0; i < 2; i++) {
            View word = ((ViewGroup) tab.getParent()).getChildAt(i).findViewById(R.id.container_tab_tv);
            // Each word is drawn over a black background, and the check passes if any pixel's
            // luminance exceeds 0.7, so a dark word on the black bar would fail.
            Bitmap drawn = Bitmap.createBitmap(word.getWidth(), word.getHeight(), Bitmap.Config.ARGB_8888);
            drawn.eraseColor(Color.BLACK);
            word.draw(new Canvas(drawn));
            int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
            drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
            assertTrue(Arrays.stream(pixels).anyMatch(p -> Color.luminance(p) > 0.7f));
        }
        android.graphics.Rect at = new android.graphics.Rect();
        assertTrue(tab.getGlobalVisibleRect(at));
        // The press and the lift are sent by hand at the tab's middle, because Touch.at refuses a
        // view less than 32dp high and this tab is 26dp high.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            tab.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        Touch.at(camera.findViewById(R.id.help_button));
        // The help screen opens from the correction tab, and its back icon closes it.
        CorrectHelpActivity help = started(camera, CorrectHelpActivity.class);
        Touch.at(help.findViewById(R.id.back_icon));
        assertTrue(help.isFinishing());

        // a framed photo closed is left; the next one is confirmed
        FullPageOcrSearchActivity left = LearnEntriesTest.framedPhoto(camera);
        // Closing the first framed photo finishes that screen, and the camera then frames a second
        // one.
        Touch.at(left.findViewById(R.id.iv_close));
        assertTrue(left.isFinishing());
        FullPageOcrSearchActivity page = LearnEntriesTest.framedPhoto(camera);
        Touch.at(page.findViewById(R.id.iv_crop_sure));
        // the correction screen is the math practice part's: what it is handed
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent correct = shadowOf(page).getNextStartedActivity();
        assertEquals(TakePicCorrectActivity.class.getName(), correct.getComponent().getClassName());
        // The photo's path travels as the key_image_path extra; its bytes are read again below to
        // key the server's answer.
        File photo = new File(correct.getStringExtra("key_image_path"));
        // nothing stored for the page: no sum is found
        TakePicCorrectActivity none = Robolectric.buildActivity(TakePicCorrectActivity.class, correct).setup().get();
        LearnEntriesTest.awaitText(none, none.getString(R.string.not_find_math_praise));

        // the page's sums, which the stand-in works out: 12+30=42 is right, 6×7=41 wrong
        server.store().map("mathcorrect").put(MathCorrectPart.page(Files.readAllBytes(photo.toPath())), Arrays.asList(
                map("left", 20, "top", 10, "right", 120, "bottom", 50, "sum", "12+30", "answer", "42"),
                map("left", 20, "top", 100, "right", 120, "bottom", 140, "sum", "6×7", "answer", "41")));
        // A second correction screen, built from the same intent, now gets the stored sums.
        TakePicCorrectActivity checked = Robolectric.buildActivity(TakePicCorrectActivity.class, correct).setup().get();
        // the marks are drawn once the shown photo is laid out, looked for every 200 ms
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "正确1题".contentEquals(checked.resultText.getText());
        });
        assertEquals("错误1题", checked.mistakeText.getText().toString());
        // a tick right of the right sum, a box over the wrong one, in the shown photo's scale
        float scale = checked.imageView.getWidth() / (float) checked.imageWidth;
        RelativeLayout.LayoutParams tick = (RelativeLayout.LayoutParams) checked.imageLayout.getChildAt(1).getLayoutParams();
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) checked.imageLayout.getChildAt(2).getLayoutParams();
        // The tick's left margin is the right sum's right edge, 120, scaled, which gives 60 at a
        // scale of 0.5. The box is 120 minus 20, so 100 wide before scaling, and its top is the
        // wrong sum's top, 100, scaled by height rather than width.
        assertEquals((int) (120 * scale), tick.leftMargin);
        assertEquals((int) (100 * scale), box.width);
        assertEquals((int) (100 * (checked.imageView.getHeight() / (float) checked.imageHeight)), box.topMargin);
        // the box frames the wrong sum: its edge is drawn, its middle leaves the sum to be read
        View mark = checked.imageLayout.getChildAt(2);
        await(() -> mark.getWidth() > 0 && mark.getHeight() > 0);
        Bitmap drawn = Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888);
        mark.draw(new Canvas(drawn));
        // The middle pixel of the left edge has some opacity while the centre stays fully
        // transparent, so the box is drawn as an outline.
        assertTrue(Color.alpha(drawn.getPixel(0, drawn.getHeight() / 2)) > 0);
        assertEquals(0, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));
    }

    @Test
    public void theFoundQuestionPrints() throws Exception {
        FakePrinter printer = new FakePrinter();
        // Asking to print to the fake printer's address starts the connection, which the fake
        // printer then answers; the test goes on only once the manager reports it connected.
        PrinterManager.getInstance().print(FakePrinter.ADDRESS);
        printer.answerConnection(80);
        FakePrinter.waitFor(() -> PrinterManager.getInstance().getPrinter().isConnected());
        startMain(true);
        SearchQuestionActivity search = LearnEntriesTest.searchAPhoto(main, learn);
        firstResult(search).getView().findViewById(R.id.print_layout).performClick();

        PrintPreviewActivity preview = started(search, PrintPreviewActivity.class);
        // Printing waits for the preview's bitmaps, since the raster that is sent comes from them.
        await(() -> preview.previewAdapter.bitmaps != null && !preview.previewAdapter.bitmaps.isEmpty());
        preview.findViewById(R.id.to_print).performClick();
        // the preview's raster, 48 bytes a row, after the printer's set-up
        byte[] sent = printer.read(14 + 8);
        // Of the 22 bytes read, the first 14 are the printer's set-up; the six after them must
        // equal the expected raster header, whose fifth byte is the 48 bytes a row.
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0, 48, 0}, Arrays.copyOfRange(sent, 14, 20));
    }

    @Test
    public void aQuestionFetchedForPrintAfterTheImagePageIsChosenStillPrints() throws Exception {
        // the search names its questions, each fetched by id; the stand-in holds each answer until let go
        server.register("/xxjservice/thirdPrint/search/getQuestionByImage", r -> Xxj.ok(map("searchQuesList",
                Arrays.asList(map("subjectCode", "02", "topicId", "q1"), map("subjectCode", "02", "topicId", "q2")),
                "quesData", Arrays.asList(map("topicId", "q1", "aftResult", map("content", "<p>计算 12+30</p>"),
                        "search_result", map("subject", "数学"))))));
        List<CountDownLatch> held = new CopyOnWriteArrayList<>();
        // The filter blocks the server's handling of each fetch by id on its own latch, kept in
        // order, until the test counts that latch down; returning null then lets the usual answer
        // go out.
        server.filter("/xxjservice/thirdPrint/search/getQuestionById", r -> {
            CountDownLatch answer = new CountDownLatch(1);
            held.add(answer);
            answer.await();
            return null;
        });
        startMain(true);
        SearchQuestionActivity search = LearnEntriesTest.searchAPhoto(main, learn);
        View page = firstResult(search).getView();
        ViewPager pages = search.findViewById(R.id.search_activity_content_view_page);
        // a look at the second question, back to the first, which is printed
        pages.setCurrentItem(1);
        // Showing the second page starts the fetch of q2, the first fetch held.
        await(() -> held.size() == 1);
        pages.setCurrentItem(0);
        page.findViewById(R.id.print_layout).performClick();
        // The print click on the first page makes a second fetch, held second.
        await(() -> held.size() == 2);
        // the second question's answer ends the wait; the image page is chosen before the first's comes
        held.get(0).countDown();
        // Releasing the first fetch must let the latest dialog close while the print's fetch is
        // still held.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Touch.at(search.findViewById(R.id.original_question_bt_layout));
        held.get(1).countDown();
        // Although the image page was chosen before its question arrived, the print still goes on
        // to the preview.
        started(search, PrintPreviewActivity.class);
    }

    @Test
    public void theImagePagePrintsThePhoto() throws Exception {
        startMain(true);
        SearchQuestionActivity search = LearnEntriesTest.searchAPhoto(main, learn);
        firstResult(search);
        Touch.at(search.findViewById(R.id.original_question_bt_layout));
        // the pager's slide to the image page ends only in a drawn frame, so its 打印 is clicked
        search.fragments.get(search.fragments.size() - 1).getView().findViewById(R.id.print_layout).performClick();
        started(search, PrintPreviewActivity.class);
    }

    @Test
    public void theFoundQuestionJoinsTheBookWithSubjectGradeAndReasonAndShowsThere() throws Exception {
        startMain(true);
        SearchQuestionActivity search = LearnEntriesTest.searchAPhoto(main, learn);
        View page = firstResult(search).getView();
        page.findViewById(R.id.join_in_error_book_layout).performClick();
        JoinErrorBookActivity join = started(search, JoinErrorBookActivity.class);
        RecyclerView rows = join.findViewById(R.id.tag_content_recycleview);
        // The join screen lists three tag rows; as the checks below show, row 1 holds subjects and
        // row 2 reasons, while the grade row is already set from the user.
        await(() -> rows.getChildCount() == 3);
        View save = join.findViewById(R.id.save_button);
        // the user's grade is chosen; subject and reason are not yet
        assertFalse(save.isClickable());
        tap(rows, 1, "数学");
        tap(rows, 2, "粗心大意");
        // Choosing the subject and the reason makes save clickable.
        assertTrue(save.isClickable());
        save.performClick();
        await(join::isFinishing);

        // The saved topic carries 02 for 数学, the user's 07, and reason code 2 for 粗心大意. The code
        // must be stored as an Integer, since assertEquals compares boxed objects.
        Map<?, ?> topic = (Map<?, ?>) server.store().list("wrongtopics:" + PHONE).get(0);
        assertEquals("02", topic.get("subjectCode"));
        assertEquals("07", topic.get("gradeCode"));
        assertEquals(2, topic.get("reasonCode"));
        // Robolectric does not hand a finished activity's result back on its own, so the join
        // screen's result code and intent are delivered to the search screen here.
        shadowOf(search).receiveResult(new Intent(search, JoinErrorBookActivity.class), shadowOf(join).getResultCode(),
                shadowOf(join).getResultIntent());
        assertEquals(search.getString(R.string.already_join_in_error_book),
                ((TextView) page.findViewById(R.id.join_in_error_book_tv)).getText().toString());

        ((ViewGroup) learn.gridView.getChildAt(0)).getChildAt(0).performClick();
        // The click above, on the first child of the learn grid's first entry, opens the error
        // book from the main screen.
        ErrorQuestionBookActivity book = started(main, ErrorQuestionBookActivity.class);
        LearnEntriesTest.awaitText(book, "数学");
        await(() -> html(book.getWindow().getDecorView()).contains("计算 12+30"));
        takenOutAgain(page);
    }

    /** The second tap on page's 已加入错题本 takes the question out of the book again. */
    private void takenOutAgain(View page) throws InterruptedException {
        Thread.sleep(600);  // the button drops taps within 500 ms of wall-clock time
        page.findViewById(R.id.join_in_error_book_layout).performClick();
        // The question leaves the server's book first; then the button's label turns back to the
        // join text.
        await(() -> server.store().list("wrongtopics:" + PHONE).isEmpty());
        TextView button = page.findViewById(R.id.join_in_error_book_tv);
        await(() -> page.getContext().getString(R.string.join_in_error_book).contentEquals(button.getText()));
    }

    @Test
    public void similarQuestionsOfTheFoundOneShowAsChangedQuestions() throws Exception {
        startMain(true);
        SearchQuestionActivity search = LearnEntriesTest.searchAPhoto(main, learn);
        View page = firstResult(search).getView();
        // a junior high math question can be changed
        page.findViewById(R.id.change_question_layout).performClick();
        SimilarQuestionActivity similar = started(search, SimilarQuestionActivity.class);
        WebView answerPage = similar.webView;
        // The similar screen loads the found question's HTML into its web view.
        assertTrue(shadowOf(answerPage).getLastLoadDataWithBaseURL().data.contains("计算 12+30"));
        // The page's script reports where its blocks lie and the screen captures the page: the
        // host runs no script and draws no page, so the capture of one question block stands in.
        assertTrue(shadowOf(answerPage).getJavascriptInterface("android") instanceof SimilarQuestionActivity.JavaScriptinterface);
        // One question block, from 0,0 to 100,50 and of type 1, as the script would report it,
        // over a 400x200 capture; buildRequest makes the request from both, and searchSimilar
        // sends it.
        Position blocks = new Gson().fromJson("{\"data\":[{\"top\":0,\"left\":0,\"right\":100,\"bottom\":50,\"type\":1}]}",
                Position.class);
        similar.bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        similar.searchSimilar(similar.buildRequest(similar.bitmap, blocks));
        // The similar screen finishes once the answer comes, leaving a result that is then handed
        // to the search screen by hand.
        await(similar::isFinishing);
        shadowOf(search).receiveResult(new Intent(search, SimilarQuestionActivity.class), shadowOf(similar).getResultCode(),
                shadowOf(similar).getResultIntent());

        ChangeQuestionActivity changed = started(search, ChangeQuestionActivity.class);
        LearnEntriesTest.awaitText(changed, "计算 21+13");
        assertTrue(received().stream().anyMatch(r -> r.path.endsWith("/getStrongerTopics")));

        // the changed question joins the book as an online question, and shows there
        changed.findViewById(R.id.join_in_error_book_layout).performClick();
        JoinErrorBookActivity join = started(changed, JoinErrorBookActivity.class);
        RecyclerView rows = join.findViewById(R.id.tag_content_recycleview);
        await(() -> rows.getChildCount() == 3);
        tap(rows, 1, "数学");
        // The reason is 概念不清 this time; the subject is again 数学.
        tap(rows, 2, "概念不清");
        join.findViewById(R.id.save_button).performClick();
        await(join::isFinishing);
        shadowOf(changed).receiveResult(new Intent(changed, JoinErrorBookActivity.class), shadowOf(join).getResultCode(),
                shadowOf(join).getResultIntent());
        ((ViewGroup) learn.gridView.getChildAt(0)).getChildAt(0).performClick();
        ErrorQuestionBookActivity book = started(main, ErrorQuestionBookActivity.class);
        LearnEntriesTest.awaitText(book, "计算 21+13");
        // The changed screen's own join button takes the question out again.
        takenOutAgain(changed.getWindow().getDecorView());
    }

    /** Taps the tag named text in the row at index of a tag list. */
    public static void tap(RecyclerView rows, int index, String text) {
        // Looks through the row's tags for the first one whose text equals text exactly, clicks
        // it, and idles so the choice is applied before the next step. Every child is cast to
        // TextView, so a child of any other kind throws ClassCastException, and a missing tag
        // fails with an AssertionError.
        TagLayout tags = rows.getChildAt(index).findViewById(R.id.tag_candidate);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                tags.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tag " + text + " in row " + index);
    }

    /** The HTML last loaded into the web views under v. */
    public static String html(View v) {
        // Goes depth first: a web view adds its last loaded data, then the HTML of each child is
        // appended in order. Views without loaded data add nothing, so a tree with none gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
            sb.append(shadowOf((WebView) v).getLastLoadDataWithBaseURL().data);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(html(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
