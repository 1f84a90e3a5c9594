/*
 * Robolectric tests that drive the caller's practice screens against the shared in-process
 * BackendServer, whose store holds the papers served and the answers and records the screens send
 * back. Each test seeds what it needs into that store, starts a screen, acts on it through the
 * helpers imported from PracticeJobTest, and then checks the screen, the dialogs and toasts it
 * shows, or what landed in the store. Lost connections are simulated by registering a dropping
 * handler for one endpoint. Since handlers and store both live on the shared server, a test that
 * resets it mid-way must seed the paper again before going on.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import static com.iflytek.cbg.aistudy.bizq.caller.PracticeJobTest.await;
import static com.iflytek.cbg.aistudy.bizq.caller.PracticeJobTest.click;
import static com.iflytek.cbg.aistudy.bizq.caller.PracticeJobTest.idle;
import static com.iflytek.cbg.aistudy.bizq.caller.PracticeJobTest.open;
import static com.iflytek.cbg.aistudy.bizq.caller.PracticeJobTest.pick;
import static com.iflytek.cbg.aistudy.bizq.caller.PracticeJobTest.started;
import static com.iflytek.cbg.aistudy.bizq.caller.PracticeJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.answerrecord.QuestionAnswerRecord;
import com.iflytek.cbg.aistudy.bizq.answerrecord.CommonAnswerRecordUtils;
import com.google.gson.Gson;
import com.iflytek.cbg.aistudy.english.model.AnsRecords;
import com.iflytek.cbg.aistudy.english.ui.AnswerQuestionActivity;
import com.iflytek.cbg.aistudy.english.ui.FrozenDialog;
import com.iflytek.cbg.aistudy.init.QInit;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.qview.primary.PracticeView;
import com.iflytek.printer.Touch;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The rules the practice screens rest on: a skipped question (the English answer screen's 跳过),
 * questions left without an answer, failed requests.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeRulesTest {
    /**
     * The singleton server, kept in a field so the tests can reach its store and register handlers
     * on it.
     */
    private BackendServer server;

    /**
     * Runs before every test: it clears what earlier tests left on the shared server, serves paper
     * p1, and initialises the question library and the AI-ability layer with the caller's user id.
     */
    @Before
    public void keepPaper() {
        server = BackendServer.shared();
        // Without this, handlers registered and records stored by an earlier test would leak into
        // this one.
        server.reset();
        server.store().map("cbgPapers").put("p1", PracticeJobTest.PAPER);
        QInit.init(RuntimeEnvironment.getApplication(), "practice", "", false, false);
        AIAbilityBaseData.init(RuntimeEnvironment.getApplication(), CallerPracticeActivity.user().mUserId, "device-1");
    }

    @Test
    public void skippedQuestionCountsAsDoneAndIsSentWithoutAnAnswer() {
        // One fill-in question with a single blank; %<s reuses the first argument, so
        // format(blank, "e2q1", "I", "am") gives sub-question id "e2q1s", content "I" followed by
        // the blank, and answer "am".
        String blank = "{\"id\":\"%s\",\"section\":{\"name\":\"填空题\"},\"subQuesStruct\":{\"subQuestions\":"
                + "[{\"id\":\"%<ss\",\"content\":\"%s <u class='_blank_1'></u>\",\"answers\":[{\"answer\":\"%s\"}]}]}}";
        // Paper e2 holds two such questions, so after skipping e2q1 only e2q2 is left to answer
        // before submitting.
        server.store().map("cbgPapers").put("e2", "[" + String.format(blank, "e2q1", "I", "am") + ","
                + String.format(blank, "e2q2", "You", "are") + "]");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CallerFillBlankActivity.start(caller, "e2",
                CallerPracticeModel.service().getQuestions("e2").blockingFirst().getQuestions());
        CallerFillBlankActivity english = started(caller, CallerFillBlankActivity.class);

        english.onBackPressed();                 // leaving asks first; 再想想 stays on the question
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        View stay = leave.findViewById(R.id.tv_cancel);
        View exit = leave.findViewById(R.id.tv_ok);
        // Tapping 再想想 must dismiss only the dialog; the layout checks below read the buttons'
        // positions as laid out in that dialog.
        Touch.at(stay);
        assertEquals(stay.getTop(), exit.getTop());  // side by side
        assertTrue(stay.getRight() <= exit.getLeft());
        assertFalse(english.isFinishing());

        click(english, R.id.tv_jump_over);       // 跳过 e2q1
        type(english, "are");
        click(english, R.id.tv_next_question);   // 提交: the skipped question counts as done, nothing asked

        await(english::isFinishing);
        // One record per question is stored under the paper's key, in question order, which is why
        // index 0 is the skipped e2q1.
        List<Object> records = server.store().list("cbgEnglishRecords:e2");
        assertEquals(2, records.size());
        AnsRecords skipped = new Gson().fromJson((String) records.get(0), AnsRecords.class);
        assertEquals("e2q1", skipped.topicId);
        // A skipped question is sent with an empty result and counted as wrong, not left out of
        // the submission.
        assertEquals("", skipped.choiceResult);
        assertEquals("wrongAnswer", skipped.status);
    }

    @Test
    public void unansweredQuestionsAskBeforeSubmittingAndAreReportedAsUnanswered() {
        CallerPracticeActivity practice = open("p1");
        click(practice, R.id.tv_next_question);  // 下一题 without an answer
        click(practice, R.id.tv_next_question);  // 提交
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Nothing is stored while the confirmation is open: the submission only goes out once it
        // is confirmed.
        assertNull(server.store().map("cbgAnswers").get("p1/q1"));

        ask.findViewById(com.iflytek.framelib.R.id.tv_left_btn).performClick();  // 确定
        CallerReportActivity report = started(practice, CallerReportActivity.class);
        // The report loads asynchronously, so the test waits until both questions are counted
        // before reading the summary.
        await(() -> report.model().getQuestionCount() == 2);
        // With nothing answered, the first three counts are 0 and the last count holds both
        // questions.
        assertEquals(String.format(CallerReportActivity.SUMMARY, 0, 0, 0, 2), report.mSummary.getText().toString());
        // The stored record for the unanswered q2 carries answer status 0.
        assertEquals(0, record("p1/q2").answerStatus);
    }

    @Test
    public void failedRequestsShowWhyAndKeepTheAnswers() {
        // the stand-in's own error keeps its message
        CallerPracticeActivity unknown = open("nope");
        await(() -> message(unknown) != null);
        assertEquals("试卷不存在", message(unknown));

        // a lost connection while loading: the general load failure
        server.register("/xxjservice/aipractice/getQuestions", r -> StubResponse.drop());
        CallerPracticeActivity lost = open("p1");
        await(() -> message(lost) != null);
        assertEquals("加载失败，请检查网络", message(lost));
        // reset also drops the handler that broke getQuestions, and it empties the store, so p1
        // has to be put back.
        server.reset();
        server.store().map("cbgPapers").put("p1", PracticeJobTest.PAPER);

        // a lost connection while submitting: a toast, the answers stay on screen to submit again
        CallerPracticeActivity practice = open("p1");
        pick(practice, 1);
        click(practice, R.id.tv_next_question);
        pick(practice, 2);
        // Only submitAnswers is broken, and only after both picks, so the two questions load and
        // answer normally.
        server.register("/xxjservice/aipractice/submitAnswers", r -> StubResponse.drop());
        click(practice, R.id.tv_next_question);
        await(() -> "网络出错".equals(ShadowToast.getTextOfLatestToast()));
        // A failed submit keeps the practice open: no report is started and no answer is stored.
        assertNull(shadowOf(practice).getNextStartedActivity());
        assertNull(server.store().map("cbgAnswers").get("p1/q1"));

        server.reset();
        server.store().map("cbgPapers").put("p1", PracticeJobTest.PAPER);
        // With the server back, the same click resubmits the answers picked before the failure,
        // and both count in the first of the four totals.
        click(practice, R.id.tv_next_question);  // 提交 again
        CallerReportActivity report = started(practice, CallerReportActivity.class);
        await(() -> report.model().getQuestionCount() == 2);
        assertEquals(String.format(CallerReportActivity.SUMMARY, 2, 0, 0, 0), report.mSummary.getText().toString());
    }

    @Test
    public void collectThatFailsOnTheEnglishScreenShowsTheQuestionUncollectedAgain() {
        server.store().map("cbgPapers").put("e3", "[{\"id\":\"e3q1\",\"section\":{\"name\":\"填空题\"},\"subQuesStruct\":"
                + "{\"subQuestions\":[{\"id\":\"e3q1s\",\"content\":\"I <u class='_blank_1'></u>\",\"answers\":[{\"answer\":\"am\"}]}]}}]");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CallerFillBlankActivity.start(caller, "e3",
                CallerPracticeModel.service().getQuestions("e3").blockingFirst().getQuestions());
        CallerFillBlankActivity english = started(caller, CallerFillBlankActivity.class);
        // Only the collect request is dropped; the questions were already handed over before it.
        server.register("/xxjservice/midwtb/wrongtopic/collectWrongTopic", r -> StubResponse.drop());

        click(english, R.id.tv_collect);         // 收藏, and the request is lost
        await(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        TextView collect = english.findViewById(R.id.tv_collect);
        // After the failed 收藏 the icon is back to the gray drawable, read from the resource the
        // drawable was created from.
        assertEquals(R.drawable.icon_collect_gray, shadowOf(collect.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void theEnglishScreensOwnStartOpensTheCallersScreenWithItsPage() {
        Activity caller = englishQuestionsHanded();
        AnswerQuestionActivity.start(caller, CallerFillBlankActivity.class, 2);
        // Reached through AnswerQuestionActivity.start with the caller's screen class, the
        // caller's own screen opens, and its exit dialog carries the recommend-study title.
        CallerFillBlankActivity english = started(caller, CallerFillBlankActivity.class);
        english.onBackPressed();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title);
        assertEquals(english.getString(R.string.exit_dialog_title_recommend_study), title.getText().toString());
    }

    @Test
    public void frozenNoticesISeeIsHeardByItsListener() {
        Activity caller = englishQuestionsHanded();
        AnswerQuestionActivity.start(caller, CallerFillBlankActivity.class, 1);
        CallerFillBlankActivity english = started(caller, CallerFillBlankActivity.class);
        click(english, R.id.tv_show_frozen_detail);  // the frozen question's notice
        // The notice is the latest dialog, shown by tapping the frozen detail.
        FrozenDialog notice = (FrozenDialog) ShadowDialog.getLatestDialog();
        List<String> heard = new ArrayList<>();
        // A listener set while the notice is already showing must still receive the clicks.
        notice.setListener(new FrozenDialog.ClickListener() {
            @Override
            public void clickBtnCorrectError() {
                heard.add("correct");
            }

            @Override
            public void clickOkBtn() {
                heard.add("ok");
            }
        });
        notice.findViewById(R.id.tv_i_see).performClick();  // 我知道了
        // 我知道了 reaches only clickOkBtn, never clickBtnCorrectError, and it closes the notice.
        assertEquals("[ok]", heard.toString());
        assertFalse(notice.isShowing());
    }

    /** The single primary practice's page can't be reached: 重新加载 loads it again and the question shows. */
    @Test
    public void aSinglePracticePageThatFailsToLoadOffersARetry() {
        Intent intent = new Intent().putExtra(CallerPracticeActivity.EXTRA_PAPER_ID, "p1")
                .putExtra(CallerPrimarySinglePracActivity.EXTRA_QUESTION_ID, "q1");
        // The paper and the question id travel as extras, as the single practice reads them at
        // creation.
        CallerPrimarySinglePracActivity single = Robolectric.buildActivity(CallerPrimarySinglePracActivity.class, intent).setup().get();
        PracticeView page = single.getWebPracticeView();
        // The page error is raised only after the question has loaded, so it hits a screen that
        // has its content.
        await(() -> single.model().getQuestion() != null);
        // A host-lookup failure is fed straight into the page's own WebViewClient, as the WebView
        // would report it for the main frame.
        shadowOf(page).getWebViewClient().onReceivedError(page, new MainFrameRequest(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_INTERNET_DISCONNECTED";
            }
        });
        idle();
        TextView info = single.findViewById(com.iflytek.framelib.R.id.message_info);
        assertTrue(info != null && info.isShown());

        // The retry is tapped on the error view's parent, the area around the message.
        Touch.at((View) info.getParent());
        // The reload is completed by hand, since Robolectric loads no real page.
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        idle();
        assertTrue(page.isShown());
        // Once the page has finished loading, the question is pushed into it by script, with its
        // id quoted as a JSON string.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"q1\""));
    }

    /** The request for the practice page itself. */
    private static class MainFrameRequest implements WebResourceRequest {
        @Override
        public Uri getUrl() {
            return Uri.parse("about:blank");
        }

        @Override
        public boolean isForMainFrame() {
            // It declares itself the request for the main frame, so the error raised with it
            // concerns the page itself, not one of its resources.
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }

    /** A caller that has handed one English question over to the answer screen; the screen it opened itself is dropped. */
    private Activity englishQuestionsHanded() {
        server.store().map("cbgPapers").put("e4", "[{\"id\":\"e4q1\",\"section\":{\"name\":\"填空题\"},\"subQuesStruct\":"
                + "{\"subQuestions\":[{\"id\":\"e4q1s\",\"content\":\"I <u class='_blank_1'></u>\",\"answers\":[{\"answer\":\"am\"}]}]}}]");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CallerFillBlankActivity.start(caller, "e4",
                CallerPracticeModel.service().getQuestions("e4").blockingFirst().getQuestions());
        // Pops the intent that start queued on the caller, so the next lookup of a started
        // activity finds the screen opened afterwards.
        shadowOf(caller).getNextStartedActivity();
        return caller;
    }

    /**
     * Parses the answer record stored under a "paper/question" key; the key must be present, as
     * the test reads it after submitting.
     */
    private QuestionAnswerRecord record(String key) {
        return CommonAnswerRecordUtils.parseJson((String) server.store().map("cbgAnswers").get(key));
    }

    /** The text of the error view that replaced the practice's content, null while there is none. */
    private static String message(CallerPracticeActivity practice) {
        // Runs pending main-looper work first, so an error view posted by a finished request is
        // already in place.
        idle();
        TextView info = practice.findViewById(com.iflytek.framelib.R.id.message_info);
        // An absent view and an empty message both count as no error, so await keeps polling until
        // real text shows.
        return info == null || info.getText().length() == 0 ? null : info.getText().toString();
    }
}
