package com.iflytek.printer.errortopic;

import static com.iflytek.printer.camera.PhotoSearchTest.html;
import static com.iflytek.printer.camera.PhotoSearchTest.tap;
import static com.iflytek.printer.learn.LearnEntriesTest.map;
import static com.iflytek.printer.learn.LearnPartTestBase.connectPrinter;
import static com.iflytek.printer.learn.LearnPartTestBase.printsOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.camera.PhotoSearchTest;
import com.iflytek.printer.camera.searchquestion.view.SimilarQuestionActivity;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.cache.WrongTopicCacheManager;
import com.iflytek.printer.errortopic.errorquestions.presenter.TagFilterManager;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionAdapter;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionBookActivity;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionBookFilterActivity;
import com.iflytek.printer.errortopic.questiondetail.view.QuestionDetailActivity;
import com.iflytek.printer.errortopic.questiondetail.view.QuestionOriginImageActivity;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;
import com.iflytek.printer.errortopic.questiontagmanage.view.QuestionTagManagerActivity;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.user.UserTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The error book from the learn tab: its filter, a question's tags, printing a question, and a
 * question kept as its photo only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePrinter.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErrorBookTest extends UserTestBase {
    private static final String PHONE = "13900003333";
    private MainActivity main;
    private ErrorQuestionBookActivity book;

    @Before
    public void openBook() throws Exception {
        server.reset();
        receivedBefore = server.received().size();
        ErrorQuestionProvider.getInstance().clearAll();
        registerUser(PHONE, "Ann", "07", "04");
        signIn(PHONE);
        storeQuestion("11", "07", 1, "<p>七年级的题</p>");
        storeQuestion("12", "08", 2, "<p>八年级的题</p>");
        PhotoSearchTest.forgetLaunches();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LearnFragment learn = (LearnFragment) main.currentFragment;
        ((ViewGroup) learn.gridView.getChildAt(0)).getChildAt(0).performClick();
        book = started(main, ErrorQuestionBookActivity.class);
        await(() -> html(book.getWindow().getDecorView()).contains("七年级的题")
                && html(book.getWindow().getDecorView()).contains("八年级的题"));
    }

    /** The filter is kept for the whole process: back to "all" for the next test. */
    @After
    public void clearFilter() {
        TagFilterManager filter = new TagFilterManager();
        List<QuestionTag> groups = filter.getFilterGroups("02");
        for (QuestionTag group : groups) {
            group.setSelectedIds(new java.util.ArrayList<>(Arrays.asList(0)));
        }
        filter.applyFilterGroups(groups);
        PrinterManager.getInstance().disconnect();
        // the open preview hears of it now, not in the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A found question of math as the stand-in keeps what the app inserts. */
    private void storeQuestion(String id, String grade, int reason, String content) {
        storeQuestion(id, grade, reason, content, "");
    }

    /** The same, found from the photo at the address picture ("" for none). */
    private void storeQuestion(String id, String grade, int reason, String content, String picture) {
        Map<String, Object> found = map("aftTopicContent", content, "topicContentImg", picture);
        server.store().list("wrongtopics:" + PHONE).add(map("id", id, "subjectCode", "02", "gradeCode", grade,
                "reviseStatus", "0", "sourceCode", 5, "reasonCode", reason, "colorMark", 0,
                "answerTime", System.currentTimeMillis(), "searchResult", map("isResult", 1, "aftResult", found,
                        "noResult", found, "aftDetailResult", map("content", content, "answer", "<p>42</p>",
                                "analysis", "<p>解析</p>"))));
    }

    @Test
    public void theFilterNarrowsTheListToAGrade() {
        book.findViewById(R.id.navigationbar_filter).performClick();
        ErrorQuestionBookFilterActivity filter = started(book, ErrorQuestionBookFilterActivity.class);
        RecyclerView rows = filter.findViewById(R.id.filter_content);
        await(() -> rows.getChildCount() > 0);
        tap(rows, 0, "八年级");
        filter.findViewById(R.id.save_filter).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(book).receiveResult(new Intent(book, ErrorQuestionBookFilterActivity.class),
                shadowOf(filter).getResultCode(), null);

        // the pages are made anew, empty until their lists are back
        await(() -> !html(book.getWindow().getDecorView()).contains("七年级的题")
                && html(book.getWindow().getDecorView()).contains("八年级的题"));
    }

    /** A primary pupil's filter offers the primary grades, by the phase of the user's grade. */
    @Test
    public void aPrimaryPupilsFilterOffersThePrimaryGrades() throws Exception {
        registerUser("13900004444", "Bo", "01", "03");
        signIn("13900004444");
        List<String> grades = new TagFilterManager().getFilterGroups("02").get(0).getOptionNames();
        assertEquals(Arrays.asList("全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级"), grades);
    }

    /** 修改标签 from the detail: another grade brings its subjects; the tags chosen are saved and shown again. */
    @Test
    @SuppressWarnings("unchecked")
    public void aSubjectTouchedInTheStripListsItsQuestions() {
        storeQuestion("14", "07", 1, "<p>语文的题</p>");
        ((Map<String, Object>) server.store().list("wrongtopics:" + PHONE).get(2)).put("subjectCode", "01");
        ((ViewGroup) ((LearnFragment) main.currentFragment).gridView.getChildAt(0)).getChildAt(0).performClick();
        ErrorQuestionBookActivity again = started(main, ErrorQuestionBookActivity.class);
        await(() -> html(again.getWindow().getDecorView()).contains("语文的题"));
        assertFalse(html(again.getWindow().getDecorView()).contains("七年级的题"));
        Touch.at(((RecyclerView) again.findViewById(R.id.question_category_content)).getChildAt(1)); // 数学
        await(() -> html(again.getWindow().getDecorView()).contains("七年级的题"));
    }

    @Test
    public void aQuestionsTagsChangeFromItsDetail() {
        // a question of physics in grade eight: 八年级 offers 数学 and 物理
        storeQuestion("15", "08", 1, "<p>八年级的物理题</p>");
        topic("15").put("subjectCode", "05");
        QuestionDetailActivity detail = openQuestion("七年级的题");
        QuestionTagManagerActivity tags = changeTags(detail);
        RecyclerView rows = tags.findViewById(R.id.filter_content);
        touchTag(rows, 0, "八年级");
        await(() -> Arrays.asList("数学", "物理").equals(tags.tags.get(1).getOptionNames()));
        touchTag(rows, 1, "物理");
        touchTag(rows, rows.getChildCount() - 1, "粗心大意");
        Touch.at(tags.findViewById(R.id.save_filter));
        await(tags::isFinishing);
        assertEquals(2, ((Number) topic("11").get("reasonCode")).intValue());
        assertEquals("08", topic("11").get("gradeCode"));
        assertEquals("05", topic("11").get("subjectCode"));
        // opened again from the detail, the tags show what was saved
        List<QuestionTag> shown = changeTags(detail).tags;
        assertEquals(Arrays.asList("八年级", "物理", "粗心大意"), Arrays.asList(selected(shown.get(0)),
                selected(shown.get(1)), selected(shown.get(2))));
    }

    /** A grade with no questions leaves the tag screen usable: its wait closes. */
    @Test
    public void aGradeWithoutSubjectsClosesTheTagScreensWait() {
        QuestionTagManagerActivity tags = changeTags(openQuestion("七年级的题"));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int before = shown.size();
        touchTag(tags.findViewById(R.id.filter_content), 0, "九年级");
        await(() -> shown.size() > before && !shown.get(shown.size() - 1).isShowing());
    }

    /** 修改标签 on a question just loaded shows its saved mistake reason chosen. */
    @Test
    public void aLoadedQuestionsTagsShowItsReason() {
        assertEquals("概念不清", selected(changeTags(openQuestion("七年级的题")).tags.get(2)));
    }

    /** 修改标签 offers the mistake reasons of the question's subject, not those its grade's code names. */
    @Test
    public void aQuestionsTagsOfferTheReasonsOfItsSubject() {
        server.store().list("wrongtopic.reasons").add(map("subjectCode", "02", "wrongReasons",
                Arrays.asList(map("code", 5, "name", "计算出错"))));
        server.store().list("wrongtopic.reasons").add(map("subjectCode", "default", "wrongReasons",
                Arrays.asList(map("code", 1, "name", "概念不清"))));
        // the app asks for the reasons again once its copy is a day old
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        ((ViewGroup) ((LearnFragment) main.currentFragment).gridView.getChildAt(0)).getChildAt(0).performClick();
        book = started(main, ErrorQuestionBookActivity.class);
        await(() -> "计算出错".equals(WrongTopicCacheManager.getInstance().getReasonsBySubject("02").get(0).getName())
                && html(book.getWindow().getDecorView()).contains("七年级的题"));
        QuestionTagManagerActivity tags = changeTags(openQuestion("七年级的题"));
        assertEquals(Arrays.asList("计算出错"), tags.tags.get(2).getOptionNames());
    }

    /** 修改标签 from the detail's 更多, its rows laid out. */
    private QuestionTagManagerActivity changeTags(QuestionDetailActivity detail) {
        Touch.at(detail.findViewById(R.id.navigationbar_more));
        Touch.at(detail.moreView.findViewById(R.id.change_tag));
        QuestionTagManagerActivity tags = started(detail, QuestionTagManagerActivity.class);
        RecyclerView rows = tags.findViewById(R.id.filter_content);
        await(() -> rows.getChildCount() > 0);
        return tags;
    }

    /** Touches the tag named text in the tag screen's row index. */
    private static void touchTag(RecyclerView rows, int index, String text) {
        ViewGroup tags = rows.getChildAt(index).findViewById(R.id.tag_candidate);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(((android.widget.TextView) tags.getChildAt(i)).getText().toString())) {
                Touch.at(tags.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no tag " + text + " in row " + index);
    }

    private static String selected(QuestionTag group) {
        return group.getOptionNames().get(group.getSelectedIds().get(0));
    }

    /** 换一题 opens the similar questions; back from there leaves no dialog over the detail. */
    @Test
    public void backFromTheSimilarQuestionsLeavesTheDetailFree() {
        QuestionDetailActivity detail = openQuestion("七年级的题");
        Touch.at(detail.findViewById(R.id.change_question));
        started(detail, SimilarQuestionActivity.class);
        // back from there, before any question was picked
        shadowOf(detail).receiveResult(new Intent(detail, SimilarQuestionActivity.class), android.app.Activity.RESULT_CANCELED, null);
        assertTrue(detail.loadingDialog == null || !detail.loadingDialog.isShowing());
    }

    /** 标为已掌握 asks how it went: 答对了 marks the question revised on the server, 答错了 takes it back. */
    @Test
    public void aQuestionIsMarkedRevisedFromItsDetail() {
        QuestionDetailActivity detail = openQuestion("七年级的题");
        Touch.at(detail.findViewById(R.id.change_check));
        Touch.at(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.answer_right));
        await(() -> "1".equals(topic("11").get("reviseStatus")));
        Touch.at(detail.findViewById(R.id.change_check));
        Touch.at(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.answer_wrong));
        await(() -> "0".equals(topic("11").get("reviseStatus")));
    }

    /** An id past the int range: 答对了 marks that very question revised on the server. */
    @Test
    public void aQuestionWithALargeIdIsMarkedRevisedFromItsDetail() {
        storeQuestion("3000000000", "07", 1, "<p>大编号的题</p>");
        ((ViewGroup) ((LearnFragment) main.currentFragment).gridView.getChildAt(0)).getChildAt(0).performClick();
        book = started(main, ErrorQuestionBookActivity.class);
        await(() -> html(book.getWindow().getDecorView()).contains("大编号的题"));
        QuestionDetailActivity detail = openQuestion("大编号的题");
        Touch.at(detail.findViewById(R.id.change_check));
        Touch.at(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.answer_right));
        await(() -> "1".equals(topic("3000000000").get("reviseStatus")));
    }

    @Test
    public void aJoinedQuestionsRowShowsItsStatusSourceAndReason() {
        // joined from a photo search (source 5) with reason 1
        ViewGroup tags = find(book.getWindow().getDecorView(), "七年级的题").findViewById(R.id.question_select_tag);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown.add(((android.widget.TextView) tags.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("未订正", "拍照搜题", "概念不清"), shown);
    }

    @Test
    public void aQuestionPrintsFromItsDetail() throws Exception {
        FakePrinter printer = connectPrinter();
        QuestionDetailActivity detail = openQuestion("八年级的题");
        detail.findViewById(R.id.printer_question).performClick();
        printsOn(printer, started(detail, PrintPreviewActivity.class));
    }

    @Test
    public void aPictureOnlyQuestionsDetailShowsThePictureAtTheScreensWidth() {
        QuestionDetailActivity detail = openPictureQuestion(640, 480);
        ImageView picture = detail.findViewById(R.id.origin_image_view);
        int screen = detail.getWindow().getDecorView().getWidth();
        await(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == screen);
        assertEquals(screen, picture.getWidth());
        assertEquals(screen * 480 / 640, picture.getHeight());
    }

    @Test
    public void aPortraitPictureOnlyQuestionsDetailScrollsToPrintWhichPrintsIt() throws Exception {
        FakePrinter printer = connectPrinter();
        QuestionDetailActivity detail = openPictureQuestion(480, 640);
        ImageView picture = detail.findViewById(R.id.origin_image_view);
        await(() -> picture.getDrawable() != null && picture.getHeight() > picture.getWidth());
        // scrolled to 打印 as far as the screen lets, it shows whole and takes a tap where it shows
        View print = detail.findViewById(R.id.printer_question);
        print.requestRectangleOnScreen(new Rect(0, 0, print.getWidth(), print.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(print.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.height() == print.getHeight());
        Touch.at(print);
        printsOn(printer, started(detail, PrintPreviewActivity.class));
    }

    @Test
    public void aTextQuestionsDetailShowsTheQuestionAboveCheckAnswerAndTheAnswerBelow() {
        server.store().map("globalconfig").put("show_question_answer_android", "true");
        // the app asks the server again once its last answer is a minute old
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(GlobalConfigHelper.INSTANCE::isShowQuestionAnswer);
        ((ViewGroup) ((LearnFragment) main.currentFragment).gridView.getChildAt(0)).getChildAt(0).performClick();
        book = started(main, ErrorQuestionBookActivity.class);
        await(() -> html(book.getWindow().getDecorView()).contains("七年级的题"));
        QuestionDetailActivity detail = openQuestion("七年级的题");
        View question = detail.findViewById(R.id.title_content);
        View check = detail.findViewById(R.id.check_answer);
        View answer = detail.findViewById(R.id.answer_content);
        View analysis = detail.findViewById(R.id.analy_content);
        assertTrue(html(question).contains("七年级的题") && question.isShown() && check.isShown());
        assertTrue(top(question) + question.getHeight() <= top(check));
        assertFalse(answer.isShown() || analysis.isShown());
        int below = top(check);
        check.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(html(answer).contains("42") && answer.isShown() && top(answer) >= below);
        assertTrue(html(analysis).contains("解析") && analysis.isShown() && top(analysis) >= below);
    }

    /** A row's 更多 opens the colour picker; a swatch touched marks the question, on the server and in its row. */
    @Test
    public void coloursChosenInTheListMarkTheirRows() {
        View list = book.getWindow().getDecorView();
        String[] questions = {"七年级的题", "八年级的题"};
        // the second swatch marks red (1), the fifth blue (4)
        int[] swatches = {R.id.color_select_view_1, R.id.color_select_view_4};
        for (int i = 0; i < questions.length; i++) {
            View row = find(list, questions[i]);
            Touch.at(row.findViewById(R.id.tag_color));
            ErrorQuestionAdapter rows = (ErrorQuestionAdapter) ((RecyclerView) row.getParent()).getAdapter();
            // the picker and each of its seven swatches whole on the screen, each at least a finger's size
            ViewGroup picker = (ViewGroup) rows.colorPicker;
            wholeOnScreen(picker, 0);
            for (int k = 0; k < picker.getChildCount(); k++) {
                wholeOnScreen(picker.getChildAt(k), 32);
            }
            Touch.at(picker.findViewById(swatches[i]));
        }
        await(() -> ((Number) topic("11").get("colorMark")).intValue() == 1
                && ((Number) topic("12").get("colorMark")).intValue() == 4
                // the rows mark once the server's answer is back
                && find(list, questions[0]).findViewById(R.id.selected_color).isShown()
                && find(list, questions[1]).findViewById(R.id.selected_color).isShown());
        int[] colours = {book.getColor(R.color.question_mark_red), book.getColor(R.color.question_mark_blue)};
        for (int i = 0; i < questions.length; i++) {
            View mark = find(list, questions[i]).findViewById(R.id.selected_color);
            assertEquals(colours[i], ((GradientDrawable) mark.getBackground()).getColor().getDefaultColor());
        }
    }

    /** v lies whole inside the screen, at least `least` dp wide and high. */
    private void wholeOnScreen(View v, int least) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        android.util.DisplayMetrics screen = book.getResources().getDisplayMetrics();
        assertTrue(v + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight(), v.isShown()
                && at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= screen.widthPixels
                && at[1] + v.getHeight() <= screen.heightPixels
                && Math.min(v.getWidth(), v.getHeight()) >= least * screen.density);
    }

    /** 查看原图 from a found question's more: the photo it was found from prints, and the screen's back leaves it. */
    @Test
    public void aFoundQuestionsOriginalPhotoPrintsFromItsOwnScreenWhichGoesBack() throws Exception {
        FakePrinter printer = connectPrinter();
        storeQuestion("14", "07", 1, "<p>拍下的题</p>", storedPhoto(300, 200));
        ((ViewGroup) ((LearnFragment) main.currentFragment).gridView.getChildAt(0)).getChildAt(0).performClick();
        book = started(main, ErrorQuestionBookActivity.class);
        await(() -> html(book.getWindow().getDecorView()).contains("拍下的题"));
        QuestionDetailActivity detail = openQuestion("拍下的题");
        Touch.at(detail.findViewById(R.id.navigationbar_more));
        Touch.at(detail.moreView.findViewById(R.id.show_image));
        QuestionOriginImageActivity origin = started(detail, QuestionOriginImageActivity.class);
        ImageView photo = origin.findViewById(R.id.content_img);
        await(() -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() > 100);
        Touch.at(origin.findViewById(R.id.print_img));
        PrintPreviewActivity preview = started(origin, PrintPreviewActivity.class);
        assertEquals(300, BitmapFactory.decodeFile(preview.getIntent().getStringExtra("data")).getWidth());
        printsOn(printer, preview);
        Touch.at(origin.findViewById(R.id.navigationbar_back));
        assertTrue(origin.isFinishing());
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** The address of a grey w x h photo that the stand-in keeps. */
    private String storedPhoto(int w, int h) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // named by its size: the pictures loaded stay cached by address for the whole run
        String name = "photo" + w + "x" + h + ".png";
        server.store().map("oss").put(name, png.toByteArray());
        return server.getBaseUrl() + "/oss/" + name;
    }

    /** Opens, from a new error book, the detail of a question kept as a w x h picture only. */
    private QuestionDetailActivity openPictureQuestion(int w, int h) {
        // a photo the search found nothing for: kept as the picture alone
        Map<String, Object> found = map("aftTopicContent", "", "topicContentImg", storedPhoto(w, h));
        server.store().list("wrongtopics:" + PHONE).add(0, map("id", "13", "subjectCode", "02", "gradeCode", "07",
                "reviseStatus", "0", "sourceCode", 5, "reasonCode", 1, "colorMark", 0,
                "answerTime", System.currentTimeMillis(), "searchResult", map("isResult", 0, "aftResult", found,
                        "noResult", found, "aftDetailResult", map("content", ""))));
        ((ViewGroup) ((LearnFragment) main.currentFragment).gridView.getChildAt(0)).getChildAt(0).performClick();
        ErrorQuestionBookActivity again = started(main, ErrorQuestionBookActivity.class);
        View[] row = new View[1];
        await(() -> (row[0] = shownPicture(again.getWindow().getDecorView())) != null);
        while (!row[0].hasOnClickListeners()) {
            row[0] = (View) row[0].getParent();
        }
        row[0].performClick();
        return started(again, QuestionDetailActivity.class);
    }

    private QuestionDetailActivity openQuestion(String content) {
        View item = find(book.getWindow().getDecorView(), content);
        assertFalse(item == null);
        item.performClick();
        return started(book, QuestionDetailActivity.class);
    }

    /** The shown picture of a question row under v, or null. */
    private static View shownPicture(View v) {
        if (v.getId() == R.id.question_origin_img && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownPicture(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable list item under v that shows content. */
    private static View find(View v, String content) {
        if (v.hasOnClickListeners() && html(v).contains(content)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), content);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> topic(String id) {
        for (Object o : server.store().list("wrongtopics:" + PHONE)) {
            if (id.equals(((Map<String, Object>) o).get("id"))) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }
}
