package com.iflytek.cbg.aistudy.bizq.caller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.bizq.AiCommonModel;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.QuestionAnalysisVideoStudyActivity;
import com.iflytek.cbg.aistudy.bizq.answerrecord.CommonAnswerRecordUtils;
import com.iflytek.cbg.aistudy.init.QInit;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.cbg.aistudy.qview.english.PromptView;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.PrimaryKeyItemView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.BlankSpanUtils;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.qview.AIOptionGroupView;
import com.iflytek.cbg.aistudy.qview.ChoiceQuestionJobTest;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionView;
import com.iflytek.cbg.aistudy.qview.questionview.FillblankAnswerCardView;
import com.iflytek.cbg.aistudy.qview.primary.PracticeView;
import com.iflytek.printer.Touch;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.video.player.BasePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A caller's practice (CallerPracticeActivity, a subclass of BaseAiPracticeActivity) opens the
 * stand-in's paper, takes answers in its question views and submits them; the report then shows
 * what the stand-in computed from those answers; the analysis's 有用/没用, 收藏, the wrong reason and
 * 纠错 reach the stand-in from the practice and report pages. A caller's primary report
 * (CallerPrimaryReportActivity) shows the stand-in's report of a paper and steps through its questions.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobTest {
    /** Two choice questions; the answers are B and C. */
    static final String PAPER = "[" + choice("q1", "1 + 1 = ?", "B") + "," + choice("q2", "2 + 1 = ?", "C") + "]";
    protected BackendServer server;

    static String choice(String id, String content, String answer) {
        return "{\"id\":\"" + id + "\",\"number\":\"N" + id + "\",\"grade\":[{\"key\":\"07\"}],\"phase\":[{\"key\":\"03\"}],"
                + "\"subject\":[{\"key\":\"02\"}],\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"" + id + "s\",\"content\":\""
                + content + "\",\"options\":[{\"id\":\"A\",\"desc\":\"1\"},{\"id\":\"B\",\"desc\":\"2\"},"
                + "{\"id\":\"C\",\"desc\":\"3\"}],\"answers\":[{\"answer\":\"" + answer + "\"}]}]}}";
    }

    @Before
    public void keepPaper() {
        server = BackendServer.shared();
        server.reset();
        server.store().map("cbgPapers").put("p1", PAPER);
        // the caller's start-up: the question library's themes, stash and parser, and recognition's user
        QInit.init(RuntimeEnvironment.getApplication(), "practice", "", false, false);
        AIAbilityBaseData.init(RuntimeEnvironment.getApplication(), CallerPracticeActivity.user().mUserId, "device-1");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // 对, 错, 提交 and the backs' words at their real sizes
    public void answersSubmittedFromTheQuestionViewsMakeTheReport() {
        String blank = "{\"id\":\"%s\",\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"%<ss\",\"content\":\"4 + 4 = "
                + "<u class='_blank_1'></u>\",\"section\":{\"name\":\"填空题\"},\"answers\":[{\"answer\":\"8\"}]}]}}";
        server.store().map("cbgPapers").put("p6", "[" + choice("q1", "1 + 1 = ?", "B") + "," + String.format(blank, "q2") + ","
                + String.format(blank, "q3") + "," + choice("q4", "2 + 1 = ?", "C") + "]");
        CallerPracticeActivity practice = open("p6");
        pick(practice, 1);                       // q1: B, right
        click(practice, R.id.tv_next_question);  // 下一题
        for (int i = 0; i < 2; i++) {            // q2, q3: written in their cards, recognised into their blanks
            HtmlTextView topic = currentPage(practice).findViewById(R.id.htv_topic);
            ChoiceQuestionJobTest.write(find(currentPage(practice), FillblankAnswerCardView.class).getHandWritePlate());
            await(() -> BlankSpanUtils.getEditBlanks(topic) != null
                    && "strokes:1".equals(BlankSpanUtils.getEditBlanks(topic)[0].getAnswerInput().getContent()));
            click(practice, R.id.tv_next_question);  // 下一题
        }
        pick(practice, 0);                       // q4: A, wrong
        Touch.at(practice.findViewById(R.id.tv_next_question));  // 提交: the written answers wait for the student's check
        await(() -> practice.findViewById(R.id.tv_right) != null);  // the written answers' pictures still uploading
        Touch.at(practice.findViewById(R.id.tv_right));          // q2: 对
        click(practice, R.id.tv_next_question);                  // 下一题
        Touch.at(practice.findViewById(R.id.tv_wrong));          // q3: 错
        click(practice, R.id.tv_next_question);                  // 下一题
        Touch.at(practice.findViewById(R.id.tv_next_question));  // 提交
        CallerReportActivity report = started(practice, CallerReportActivity.class);
        await(() -> report.model().getQuestionCount() == 4);
        assertEquals(String.format(CallerReportActivity.SUMMARY, 2, 2, 0, 0), report.mSummary.getText().toString());
        assertNotNull(server.store().map("cbgAnswers").get("p6/q1"));
        reportDialogOpensAndCloses(report);
        Touch.at(((ViewGroup) report.findViewById(R.id.qn_question_number)).getChildAt(1));  // the report takes touches on
        assertEquals(1, report.pager().getCurrentItem());
        touchBack(practice);                     // submitted: the practice and the report leave at once
        touchBack(report);
        assertTrue(practice.isFinishing() && report.isFinishing());
    }

    @Test
    public void aTopicWithAShortHexFontShowsAndItsWhiteFontIsWhite() {
        server.store().map("cbgPapers").put("p9", "[" + choice("q1",
                "<font color='#F00'>1</font> + <font color='#FFFFFF'>1</font> = ?", "B") + "]");
        HtmlTextView topic = currentPage(open("p9")).findViewById(R.id.htv_topic);
        await(() -> topic.getText().toString().contains("1 + 1 = ?"));
        Spanned text = (Spanned) topic.getText();
        List<Integer> colours = new ArrayList<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            colours.add(span.getForegroundColor());
        }
        assertEquals(Arrays.asList(0xFFFFFFFF), colours);  // #F00 is no colour Android reads
    }

    @Test
    public void analysisUsefulThenUselessReachTheStandInFromPracticeAndReport() {
        CallerPracticeActivity practice = open("p1");
        CallerReportActivity report = answerAndReport(practice);
        usefulThenUseless(currentPage(practice), practice.model());
        usefulThenUseless(currentPage(report.pager(), report.model()), report.model());
        StringBuilder sent = new StringBuilder();
        for (Object form : server.store().list("cbgAnalysisFeedbacks")) {
            sent.append(((Map<?, ?>) form).get("topicId")).append(((Map<?, ?>) form).get("analysisResult")).append(' ');
        }
        assertEquals("q11 q10 q11 q10 ", sent.toString());
    }

    @Test
    public void collectOnTheReportIsKeptAndShowsWhenTheReportOpensAgain() {
        CallerReportActivity report = answerAndReport(open("p1"));
        View collect = currentPage(report.pager(), report.model()).findViewById(R.id.tv_collect);
        ChoiceQuestionJobTest.touch(collect);    // 收藏
        assertTrue(collect.isSelected());
        await(() -> server.store().map("cbgCollected").containsKey("q1"));

        CallerReportActivity again = Robolectric.buildActivity(CallerReportActivity.class, report.getIntent()).setup().get();
        await(() -> again.model().getQuestionCount() == 2);
        assertTrue(currentPage(again.pager(), again.model()).findViewById(R.id.tv_collect).isSelected());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // 标记错因 must show beside the tip's real width
    public void wrongReasonChosenOnTheReportIsKeptForItsQuestion() {
        CallerReportActivity report = answerAndReport(open("p1"));
        Touch.at(((ViewGroup) report.findViewById(R.id.qn_question_number)).getChildAt(1));  // question 2, wrong
        Touch.at(currentPage(report.pager(), report.model()).findViewById(R.id.tv_wrong_reason));  // 标记错因
        ViewGroup reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_wrong_reason);
        Touch.at(reasons.getChildAt(2));         // 计算错误
        await(() -> server.store().map("cbgWrongReasons").containsKey("q2"));
        assertEquals(3, server.store().map("cbgWrongReasons").get("q2"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // 标记错因 must show beside the tip's real width
    public void aWrongReasonChosenWhileTheUsefulIsOnItsWayKeepsBoth() {
        CallerReportActivity report = answerAndReport(open("p1"));
        CountDownLatch slow = new CountDownLatch(1);  // the 有用 of question 1 still on its way
        server.filter("/xxjservice/errorQuestion/question/analysisFeedBack", r -> {
            slow.await(10, TimeUnit.SECONDS);
            return null;
        });
        ChoiceQuestionJobTest.touch(currentPage(report.pager(), report.model()).findViewById(R.id.iv_analysis_useful));
        Touch.at(((ViewGroup) report.findViewById(R.id.qn_question_number)).getChildAt(1));  // question 2, wrong
        Touch.at(currentPage(report.pager(), report.model()).findViewById(R.id.tv_wrong_reason));  // 标记错因
        Touch.at(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rv_wrong_reason)).getChildAt(2));  // 计算错误
        await(() -> server.store().map("cbgWrongReasons").containsKey("q2"));
        slow.countDown();
        await(() -> report.model().getUsefulStatus(0) == 1);
    }

    @Test
    public void feedbackOnAQuestionIsSentAndThanked() {
        CallerReportActivity report = answerAndReport(open("p1"));
        ChoiceQuestionJobTest.touch(currentPage(report.pager(), report.model()).findViewById(R.id.tv_feedback));  // 纠错
        Dialog form = ShadowDialog.getLatestDialog();
        Touch.at(form.findViewById(R.id.tv_type_2));   // 答案有误
        Touch.at(form.findViewById(R.id.tv_confirm));  // 提交
        String thanks = report.getString(R.string.feedback_success_thanks);  // shown for 2 s once the service took it
        await(() -> holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), thanks));
        Map<?, ?> sent = (Map<?, ?>) server.store().list("cbgQuestionFeedbacks").get(0);
        assertEquals("q1", sent.get("topicId"));
        assertEquals("1", sent.get("errorType"));
    }

    /** 有用, then 没用 on the analysis of the first question: the model keeps each once the service took it. */
    static void usefulThenUseless(View page, AiCommonModel<?> model) {
        ChoiceQuestionJobTest.touch(page.findViewById(R.id.iv_analysis_useful));
        await(() -> model.getUsefulStatus(0) == 1);
        ChoiceQuestionJobTest.touch(page.findViewById(R.id.iv_analysis_useless));
        await(() -> model.getUsefulStatus(0) == 2);
    }

    /** Answers the paper's two questions B (q1 right) and A (q2 wrong), submits and opens the report. */
    static CallerReportActivity answerAndReport(CallerPracticeActivity practice) {
        pick(practice, 1);                       // q1: B, right
        click(practice, R.id.tv_next_question);  // 下一题
        pick(practice, 0);                       // q2: A, wrong
        click(practice, R.id.tv_next_question);  // 提交
        CallerReportActivity report = started(practice, CallerReportActivity.class);
        await(() -> report.model().getQuestionCount() == 2);
        return report;
    }

    /** 练习报告 opens the dialog with the caller's summary; 我知道了 closes it, the entry selected while its words scale. */
    static void reportDialogOpensAndCloses(CallerReportActivity report) {
        TextView entry = report.findViewById(R.id.result_report_tv);
        assertEquals("练习报告", entry.getText().toString());
        Touch.at(entry);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && holds(dialog.getWindow().getDecorView(), report.mSummary.getText().toString()));
        TextView summary = report.mSummary;       // every line of the caller's summary within its view
        assertTrue("summary cut", summary.getLayout().getLineBottom(summary.getLineCount() - 1)
                <= summary.getHeight() - summary.getTotalPaddingTop() - summary.getTotalPaddingBottom());
        ShadowChoreographer.setPaused(true);  // frames come only as the clock moves on, one at a time
        Touch.at(dialog.findViewById(R.id.i_know_tv));  // 我知道了
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue("selected while it scales", entry.getAnimation() instanceof ScaleAnimation && entry.isSelected());
        for (int frame = 0; frame < 100 && entry.getAnimation() != null; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue("not selected after", entry.getAnimation() == null && !entry.isSelected());
        ShadowChoreographer.setPaused(false);
    }

    /** The top bar's back reads 返回 laid over it, whole on one line over its picture; touches the word. */
    static void touchBack(Activity screen) {
        Toolbar bar = screen.findViewById(R.id.toolbar);
        View back = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            back = child instanceof ImageButton && ((ImageButton) child).getDrawable() == bar.getNavigationIcon() ? child : back;
        }
        Rect under = back == null ? null : whole(back);
        assertNotNull("the back shows whole", under);
        TextView word = shown(screen.getWindow().getDecorView(), "返回", under);
        assertNotNull("no 返回 over the back", word);
        assertEquals(1, word.getLineCount());
        assertTrue("over its picture", word.getLayout().getLineWidth(0) <= bar.getNavigationIcon().getBounds().width());
        Touch.at(word);
    }

    /** The text view of the tree that shows this text where it shows whole. */
    static TextView shown(View view, String text, Rect at) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && at.equals(whole(view))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text, at);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a text view of the tree shows this text. */
    static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the report's answer is drawn under its frame
    public void primaryFillBlankShowsTheKeyboardAnswerInItsBlankAndTheReport() {
        server.store().map("cbgPapers").put("p3", "[" + choice("q1", "1 + 1 = ?", "B") + ",{\"id\":\"q2\",\"subQuesStruct\":"
                + "{\"subQuestions\":[{\"id\":\"q2s\",\"content\":\"3 × 10 = <u class='_blank_1'></u>\","
                + "\"section\":{\"name\":\"填空题\"},\"answers\":[{\"answer\":\"30\"}]}]}}]");
        QInit.init(RuntimeEnvironment.getApplication(), "practice", "", false, true);  // the primary theme
        CountDownLatch paper = new CountDownLatch(1);  // the paper comes once the loading page is seen
        server.filter("/xxjservice/aipractice/getQuestions", r -> {
            paper.await(15, TimeUnit.SECONDS);
            return null;
        });
        Intent intent = new Intent().putExtra(CallerPracticeActivity.EXTRA_PAPER_ID, "p3");
        CallerPracticeActivity practice = Robolectric.buildActivity(CallerPracticeActivity.class, intent).setup().get();
        TextView loading = practice.findViewById(com.iflytek.framelib.R.id.loading_msg);
        assertEquals(practice.getString(com.iflytek.framelib.R.string.default_loading_msg), loading.getText().toString());
        assertNull(practice.findViewById(com.iflytek.framelib.R.id.tv_net_error));  // no network error while loading
        ProgressBar progress = practice.findViewById(com.iflytek.framelib.R.id.loading_progress);  // the spinner shows
        assertTrue(progress.isShown() && progress.getHeight() > 0 && !progress.getCurrentDrawable().getBounds().isEmpty());
        View loadingPage = (View) loading.getParent();  // text and spinner stand in its middle
        assertEquals(loadingPage.getWidth() / 2f, (loading.getLeft() + loading.getRight()) / 2f, 1);
        assertEquals(loadingPage.getWidth() / 2f, (progress.getLeft() + progress.getRight()) / 2f, 1);
        assertEquals(loading.getTop(), loadingPage.getHeight() - progress.getBottom(), 1);
        paper.countDown();
        await(() -> practice.model().getQuestionCount() > 0);
        pick(practice, 1);
        click(practice, R.id.tv_next_question);  // 下一题
        View page = currentPage(practice);
        HtmlTextView topic = page.findViewById(R.id.htv_topic);
        await(() -> BlankSpanUtils.getEditBlanks(topic) != null);  // its blank, parsed in the background
        Touch.at(page.findViewById(R.id.tv_handwrite_tool_keyboard));  // 键盘
        ViewGroup keys = practice.findViewById(R.id.tableview);
        assertEquals(R.drawable.kb_icon_next, ((PrimaryKeyItemView) key(keys, "完成")).getResId());  // a blank is still empty
        key(keys, "3").performClick();
        key(keys, "0").performClick();
        await(() -> "30".equals(BlankSpanUtils.getEditBlanks(topic)[0].getAnswerInput().getContent()));
        click(practice, R.id.tv_next_question);  // 提交: question 2 waits for its self-check
        click(practice, R.id.tv_right);          // 对
        click(practice, R.id.tv_next_question);  // 提交

        CallerReportActivity report = started(practice, CallerReportActivity.class);
        await(() -> report.model().getQuestionCount() == 2);
        assertEquals("30", report.model().getUserAnswer(1, 0).mSubAnswerItems.get(0).mContent);
        reportDialogOpensAndCloses(report);
        Touch.at(((ViewGroup) report.findViewById(R.id.qn_question_number)).getChildAt(1));  // question 2: 我的答案
        View card = find(currentPage(report.pager(), report.model()), FillblankAnswerCardView.class);
        TextView answer = card.findViewById(R.id.btv_integer).findViewById(R.id.tv_text);
        assertEquals("30", answer.getText().toString());
        assertTrue(card.findViewById(R.id.view_correct_flag).isShown());  // 对: the right frame over the card
        assertTrue("the answer shows through its frame", inked(card, answer));
        touchBack(practice);
        touchBack(report);
        assertTrue(practice.isFinishing() && report.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the tool bar and its words at their real widths
    public void handwritingToolsShowWithTheirWordsAndWorkInBothThemes() {
        server.store().map("cbgPapers").put("p4", "[{\"id\":\"q1\",\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"q1s\","
                + "\"content\":\"3 × 10 = <u class='_blank_1'></u>\",\"section\":{\"name\":\"填空题\"},\"answers\":[{\"answer\":\"30\"}]}]}}]");
        int[] tools = {R.id.tv_handwrite_tool_revoke, R.id.tv_handwrite_tool_redo, R.id.tv_handwrite_tool_clear,
                R.id.tv_handwrite_tool_eraser};
        View page = null;
        for (boolean primary : new boolean[]{false, true}) {  // a middle practice, then a primary one
            QInit.init(RuntimeEnvironment.getApplication(), "practice", "", false, primary);
            page = currentPage(open("p4"));
            int[] modes = {R.id.tv_handwrite_tool_hand, R.id.tv_handwrite_tool_keyboard, R.id.tv_handwrite_tool_hand};
            for (int i = 0; i < modes.length; i++) {  // 手写 is chosen at first, then the touched mode, alone in a frame
                View chosen = page.findViewById(modes[i]);
                if (chosen.isShown()) {  // 键盘 in the primary theme only
                    if (i > 0) {
                        Touch.at(chosen);
                    }
                    for (int other : modes) {
                        View button = page.findViewById(other);
                        assertEquals(button == chosen, button.isShown() && framed(button));
                    }
                }
            }
            HandWritePlate plate = find(page, FillblankAnswerCardView.class).getHandWritePlate();
            ChoiceQuestionJobTest.write(plate);  // a stroke
            for (int i = 0; i < tools.length; i++) {  // 撤销 takes it back, 恢复 returns it, 清空 empties the plate
                View tool = page.findViewById(tools[i]);
                TextView word = word(page, tool);
                Rect shown = whole(tool);
                assertNotNull("shows whole", shown);
                assertEquals("its word lies over it", shown, whole(word));
                assertEquals(1, word.getLineCount());
                assertTrue("over its picture", word.getLayout().getLineWidth(0) <= tool.getWidth() - 2 * tool.getPaddingLeft());
                Touch.at(tool);
                assertEquals(i == 1, !plate.isEmpty());
            }
            assertTrue(page.findViewById(R.id.tv_handwrite_tool_eraser).isSelected() && plate.isEraserMode());
        }
        Touch.at(page.findViewById(R.id.tv_handwrite_tool_keyboard));  // 键盘: the tools and their words hide
        for (int id : tools) {
            View tool = page.findViewById(id);
            assertFalse(tool.isShown() || word(page, tool).isShown());
        }
    }

    @Test
    public void strokesInAMiddleFillBlankCardAreRecognisedIntoItsBlank() {
        server.store().map("cbgPapers").put("p5", "[{\"id\":\"q1\",\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"q1s\","
                + "\"content\":\"4 + 4 = <u class='_blank_1'></u>\",\"section\":{\"name\":\"填空题\"},\"answers\":[{\"answer\":\"8\"}]}]}}]");
        View page = currentPage(open("p5"));
        HtmlTextView topic = page.findViewById(R.id.htv_topic);
        await(() -> BlankSpanUtils.getEditBlanks(topic) != null);  // its blank, parsed in the background
        HandWritePlate plate = find(page, FillblankAnswerCardView.class).getHandWritePlate();
        ChoiceQuestionJobTest.write(plate);      // two strokes in the card
        ChoiceQuestionJobTest.write(plate);
        await(() -> server.received().stream().anyMatch(r -> r.path.contains("v2/recognition/handwrite"))
                && "strokes:2".equals(BlankSpanUtils.getEditBlanks(topic)[0].getAnswerInput().getContent()));
    }

    /** Whether the mode button, drawn, wears the chosen mode's dark blue frame. */
    static boolean framed(View mode) {
        Bitmap drawn = Bitmap.createBitmap(mode.getWidth(), mode.getHeight(), Bitmap.Config.ARGB_8888);
        mode.draw(new Canvas(drawn));
        return drawn.getPixel(3, mode.getHeight() / 2) == 0xFF2F5BD8;
    }

    /** Where the view shows on the screen, or null unless it shows whole. */
    static Rect whole(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()
                && shown.height() == view.getHeight() ? shown : null;
    }

    /** The word labelling the control (android:labelFor), reading its contentDescription. */
    static TextView word(View view, View control) {
        if (view instanceof TextView && view.getLabelFor() == control.getId()) {
            assertEquals(control.getContentDescription().toString(), ((TextView) view).getText().toString());
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView word = word(((ViewGroup) view).getChildAt(i), control);
            if (word != null) {
                return word;
            }
        }
        return null;
    }

    /** Whether the card, drawn, shows the answer's text colour where the answer stands. */
    static boolean inked(View card, TextView answer) {
        Bitmap drawn = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(drawn));
        Rect at = new Rect();
        answer.getDrawingRect(at);
        ((ViewGroup) card).offsetDescendantRectToMyCoords(answer, at);
        for (int x = at.left; x < at.right; x++) {
            for (int y = at.top; y < at.bottom; y++) {
                if (drawn.getPixel(x, y) == answer.getCurrentTextColor()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void analysisVideoRecordReachesTheStandIn() {
        server.store().map("cbgPapers").put("p2", "[" + choice("q1", "1 + 1 = ?", "B").replaceFirst("\\{",
                "{\"video\":{\"id\":\"v7\",\"name\":\"加法\",\"url\":\"http://127.0.0.1/v7.mp4\"},") + "]");
        CallerPracticeActivity practice = open("p2");
        pick(practice, 1);
        click(practice, R.id.tv_next_question);  // 提交
        CallerReportActivity report = started(practice, CallerReportActivity.class);

        View video = currentPage(practice).findViewById(R.id.analysis_video_view);
        ChoiceQuestionJobTest.touch(video);
        started(practice, QuestionAnalysisVideoStudyActivity.class);
        await(() -> !server.store().list("weikeRecords").isEmpty());
        JsonObject record = (JsonObject) server.store().list("weikeRecords").get(0);
        assertEquals("v7", record.get("resourceId").getAsString());
        assertEquals("07", record.get("gradeCode").getAsString());

        await(() -> report.model().getQuestionCount() == 1);  // the report's video opens too
        ChoiceQuestionJobTest.touch(currentPage(report.pager(), report.model()).findViewById(R.id.analysis_video_view));
        started(report, QuestionAnalysisVideoStudyActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the backs' words are measured and laid out
    public void analysisVideoLocksAndItsBacksReadTheirWordInFullScreenOnly() {
        String url = "http://127.0.0.1/v7.mp4";
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        server.store().map("cbgPapers").put("p2", "[" + choice("q1", "1 + 1 = ?", "B").replaceFirst("\\{",
                "{\"video\":{\"id\":\"v7\",\"name\":\"加法\",\"url\":\"" + url + "\"},") + "]");
        CallerPracticeActivity practice = open("p2");
        pick(practice, 1);
        click(practice, R.id.tv_next_question);  // 提交: the analysis and its video show once the stand-in took the answers
        await(() -> currentPage(practice).findViewById(R.id.analysis_video_view).isShown());
        ChoiceQuestionJobTest.touch(currentPage(practice).findViewById(R.id.analysis_video_view));
        QuestionAnalysisVideoStudyActivity video = started(practice, QuestionAnalysisVideoStudyActivity.class);

        View controls = (View) video.findViewById(R.id.layout_top).getParent();
        View surface = (View) controls.getParent();
        Touch.at(surface);                        // a tap on the playing video shows the controls and the lock
        View lock = ((ViewGroup) surface).getChildAt(1);
        Touch.at(lock);                           // locked: the controls go, a tap shows no controls
        Touch.at(surface);
        assertFalse(controls.isShown());
        Touch.at(surface);                        // (the tap hid the lock, this one shows it again)
        Touch.at(lock);                           // unlocked: the controls come back
        assertTrue(controls.isShown());
        for (int id : new int[]{R.id.iv_play_pre, R.id.iv_play, R.id.iv_play_next}) {  // each word whole on one line on its control
            TextView word = (TextView) ((ViewGroup) video.findViewById(id).getParent()).getChildAt(1);
            assertTrue(word.isShown() && word.getLineCount() == 1 && word.getLayout().getLineWidth(0) <= video.findViewById(id).getWidth());
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));  // played to the end: 返回 and 重播
        backReadsItsWordInFullScreenOnly(video, R.id.tv_back_word);

        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(url), new IllegalArgumentException());
        ChoiceQuestionJobTest.touch(currentPage(practice).findViewById(R.id.analysis_video_view));
        QuestionAnalysisVideoStudyActivity failed = started(practice, QuestionAnalysisVideoStudyActivity.class);
        await(() -> failed.findViewById(R.id.btn_try_again).isShown());  // it can't be loaded: 返回 and 重试
        backReadsItsWordInFullScreenOnly(failed, R.id.tv_error_back_word);
    }

    /** In full screen the back shows its word (its contentDescription, whole on one line) and, touched, leaves the video. */
    static void backReadsItsWordInFullScreenOnly(Activity video, int wordId) {
        TextView word = video.findViewById(wordId);
        View back = ((View) word.getParent()).findViewById(word.getLabelFor());
        BasePlayer player = ReflectionHelpers.getField(video, "mPlayer");
        player.switchToHalf();                    // (no screen of the app plays the video in half screen)
        assertFalse(back.isShown() || word.isShown());
        player.switchToFull();
        Rect under = new Rect();
        Rect over = new Rect();
        assertTrue(back.getGlobalVisibleRect(under) && word.isShown() && word.getGlobalVisibleRect(over));
        assertEquals(under, over);
        assertEquals(back.getContentDescription().toString(), word.getText().toString());
        assertEquals(1, word.getLineCount());
        assertEquals(word.getText().length(), word.getLayout().getLineEnd(0));
        Touch.at(back);
        assertTrue(video.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the back's word at its real width
    public void primaryReportNextQuestionTurnsItsPageAndTabs() {
        Intent intent = new Intent().putExtra(CallerPracticeActivity.EXTRA_PAPER_ID, "p1");
        CallerPrimaryReportActivity report = Robolectric.buildActivity(CallerPrimaryReportActivity.class, intent).setup().get();
        PracticeView page = report.page();
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");  // the (empty) report page has loaded
        await(() -> report.model().getQuestionCount() == 2 && page.isShown());  // the loading page is gone
        View next = report.findViewById(R.id.iv_next_question);

        ChoiceQuestionJobTest.touch(next);                           // 下一题
        assertEquals(1, report.model().getPosition());
        assertEquals("javascript:proxy('onTabSelected',{\"position\":1})", shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(next.isEnabled());                               // the last question: no next one
        touchBack(report);
        assertTrue(report.isFinishing());
    }

    @Test
    public void primaryReportCollectMarksTheQuestionItCameFrom() {
        Intent intent = new Intent().putExtra(CallerPracticeActivity.EXTRA_PAPER_ID, "p1");
        CallerPrimaryReportActivity report = Robolectric.buildActivity(CallerPrimaryReportActivity.class, intent).setup().get();
        PracticeView page = report.page();
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        await(() -> report.model().getQuestionCount() == 2 && page.isShown());
        report.model().setBizCommonParams(new BizCommonParams());  // the caller's business params
        // the page's 收藏 on the second question
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "js://onUpdateCollectStatus?params={\"topicId\":\"q2\",\"status\":1}");
        await(() -> server.store().map("cbgCollected").containsKey("q2"));
        assertTrue(report.model().isCollected(1));
        assertFalse(report.model().isCollected(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the back's word at its real width
    public void recommendedPracticeRecordsEachAnswerAndBringsTheNextQuestion() {
        Intent intent = new Intent().putExtra(CallerPracticeActivity.EXTRA_PAPER_ID, "p1");
        CallerRecPracActivity rec = Robolectric.buildActivity(CallerRecPracActivity.class, intent).setup().get();
        await(() -> rec.model().getQuestionCount() == 1);
        pick(currentPage(rec.pager(), rec.model()), 2);  // q1: C, wrong
        click(rec, R.id.tv_next_question);                 // 下一题: records q1, brings q2

        await(() -> rec.model().getQuestionCount() == 2);
        assertEquals("q2", rec.model().getQuestion(1).getId());
        String record = (String) server.store().map("cbgAnswers").get("p1/q1");
        assertNotNull(record);
        assertEquals("C", CommonAnswerRecordUtils.parseJson(record).subAnswers.get("q1s").items.get(0).content);
        touchBack(rec);                          // asks first: 退出后此次作答无效
        assertTrue(holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出后此次作答无效"));
        assertFalse(rec.isFinishing());
    }

    @Test
    public void englishFillBlankTakesTheTypedAnswerAndSendsTheRecords() {
        String blank = "{\"id\":\"%s\",\"section\":{\"name\":\"填空题\"},\"subQuesStruct\":{\"subQuestions\":"
                + "[{\"id\":\"%<ss\",\"content\":\"%s <u class='_blank_1'></u> a student.\",\"answers\":[{\"answer\":\"%s\"}]}]}}";
        server.store().map("cbgPapers").put("e1", "[" + String.format(blank, "e1q1", "I", "am") + ","
                + String.format(blank, "e1q2", "He", "is") + "]");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<QuestionInfoV2> questions = CallerPracticeModel.service().getQuestions("e1").blockingFirst().getQuestions();
        CallerFillBlankActivity.start(caller, "e1", questions);
        CallerFillBlankActivity english = started(caller, CallerFillBlankActivity.class);

        type(english, "am");
        PromptView prompt = english.findViewById(R.id.question_main);
        assertEquals("am", prompt.getFillBlankValues().get(0).getContent());
        click(english, R.id.tv_next_question);   // 下一题: question 2 starts with an empty blank
        await(() -> prompt.getText().toString().startsWith("He"));
        assertNull(prompt.getFillBlankValues());
        assertEquals("", BlankSpanUtils.getEditBlanks(prompt)[0].getAnswerInput().getContent());
        assertEquals(english.getString(R.string.submit), ((TextView) english.findViewById(R.id.tv_next_question)).getText());
        click(english, R.id.tv_next_question);   // 提交 with question 2 unanswered asks; 坚持提交 sends
        Touch.at(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        await(english::isFinishing);
        assertEquals(2, server.store().list("cbgEnglishRecords:e1").size());
        assertTrue(((String) server.store().list("cbgEnglishRecords:e1").get(0)).contains("\"topicId\":\"e1q1\""));
    }

    /** The key of the formula keyboard that shows this word under its icon. */
    static View key(ViewGroup keys, String word) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            TextView label = keys.getChildAt(i).findViewById(R.id.tv_text);
            if (label != null && word.equals(label.getText().toString())) {
                return keys.getChildAt(i);
            }
        }
        throw new AssertionError("no key shows " + word);
    }

    /** Types into the blank that has the focus once the question text (parsed in the background) shows. */
    static void type(CallerFillBlankActivity english, String text) {
        PromptView prompt = english.findViewById(R.id.question_main);
        EditText input = english.findViewById(R.id.editView);
        await(() -> BlankSpanUtils.getEditBlanks(prompt) != null && input.getVisibility() == View.VISIBLE);
        input.setText(text);
        idle();
    }

    static CallerPracticeActivity open(String paperId) {
        Intent intent = new Intent().putExtra(CallerPracticeActivity.EXTRA_PAPER_ID, paperId);
        CallerPracticeActivity practice = Robolectric.buildActivity(CallerPracticeActivity.class, intent).setup().get();
        // the paper, or the error view that took its place (the loading view has no vp_question either)
        await(() -> practice.model().getQuestionCount() > 0 || practice.findViewById(com.iflytek.framelib.R.id.message_info) != null);
        return practice;
    }

    /** Picks option index in the question view on screen. */
    static void pick(CallerPracticeActivity practice, int option) {
        pick(currentPage(practice.pager(), practice.model()), option);
    }

    static void pick(View questionView, int option) {
        AIOptionGroupView group = find(questionView, AIOptionGroupView.class);
        assertNotNull("no option group on the question view", group);
        ((ViewGroup) group.getChildAt(0)).getChildAt(option).performClick();
        idle();
    }

    static View currentPage(CallerPracticeActivity practice) {
        return currentPage(practice.pager(), practice.model());
    }

    /** The question view of the question on screen. */
    static View currentPage(ViewPager pager, AiCommonModel<?> model) {
        await(() -> model.getQuestion(pager.getCurrentItem()) != null);
        String id = model.getQuestion(pager.getCurrentItem()).getId();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof AIQuestionView && id.equals(((AIQuestionView) child).getQuestionId())) {
                return child;
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper, moving its clock on (the next button ignores clicks 400 ms apart). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Until cond holds: requests finish on other threads, the grading animation stays 2 s. */
    static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }
}
