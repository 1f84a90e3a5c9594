/*
 * Robolectric tests drive the question views through real inflation and synthetic input. Most
 * tests build an Activity, call QInit.init, load a QuestionInfoV2 from inline JSON with Gson, then
 * click, touch or write, and read back the answer or the callbacks. The helper open attaches the
 * view and calls onQuestionPageAppear, then idles the main looper so posted work has run before
 * any assertion. snapshot, texts and assertWrittenPicture turn an AnswerSnapshot into comparable
 * strings or file checks. find walks the view tree to count or collect widgets of one type.
 */
package com.iflytek.cbg.aistudy.qview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cbg.aistudy.answerrecord.QuestionAnswerRecord;
import com.iflytek.cbg.aistudy.answerrecord.RecordAnswerStatus;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.bizq.AiAnalysisState;
import com.iflytek.cbg.aistudy.bizq.AiPracticeState;
import com.iflytek.cbg.aistudy.bizq.answerrecord.CommonAnswerRecordUtils;
import com.iflytek.cbg.aistudy.init.QInit;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewOptionAnswerBinding;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionView;
import com.iflytek.cbg.aistudy.qview.questionview.FillblankAnswerCardView;
import com.iflytek.cbg.aistudy.qview.questionview.HandWriteTouchModeConfig;
import com.iflytek.cbg.aistudy.qview.questionview.QuestionHandWritePlate;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.SubAnswerSnapshot;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.printer.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The question view (AIQuestionView) as the practice pages build it, opened with a question of each
 * answer kind: a choice question's option area, bound through the app's data-binding mapper
 * (PrinterDataBinderMapper and the question-view module's mapper), and the question view's own
 * layouts, whose answer area is picked by the kind of question; and the question view that a caller
 * builds itself (AIQuesView), whose analysis entries answer the caller's touches.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceQuestionJobTest {

    /** A finger touch screen that the handwriting plates accept (DeviceName.FINGER). */
    private static final InputDevice FINGER_TOUCH_SCREEN = ShadowInputDevice.makeInputDeviceNamed("goodix_ts");

    /**
     * Inflates the option-area binding directly, without QInit. It checks that three JSON options
     * become three option views and that clicking the second reports and keeps id B.
     */
    @Test
    public void optionAreaShowsChoicesAndReportsThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AiQviewOptionAnswerBinding binding = AiQviewOptionAnswerBinding.inflate(LayoutInflater.from(activity));
        // The JSON carries only subQuesStruct, and sub-question 0 is the one handed to
        // setQuestionInfo below.
        QuestionInfoV2 question = new Gson().fromJson("{\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"s1\","
                + "\"content\":\"1 + 1 = ?\",\"options\":[{\"id\":\"A\",\"desc\":\"1\"},{\"id\":\"B\",\"desc\":\"2\"},"
                + "{\"id\":\"C\",\"desc\":\"3\"}]}]}}", QuestionInfoV2.class);
        List<String> picked = new ArrayList<>();
        AIOptionGroupView group = binding.ogvOptionGroup;
        // The listener is set before setQuestionInfo and appends every id list it receives, so an
        // extra or repeated report would show as additional entries in picked.
        group.setOnQuestionAnswerChangedListener((index, q, ids) -> picked.addAll(ids));
        group.setQuestionInfo(0, question);

        // Option views sit one level below the group: child 0 is their container, and index 1 is
        // option B, as the assertions show.
        ViewGroup options = (ViewGroup) group.getChildAt(0);
        assertEquals(3, options.getChildCount());
        options.getChildAt(1).performClick();
        // Both picked and getChoices hold option ids, not the desc texts shown to the user.
        assertEquals("[B]", picked.toString());
        assertEquals("[B]", group.getChoices().toString());
    }

    /**
     * Opens four questions in turn in one Activity, each replacing the previous content view. It
     * checks which answer widget each question gets and what the snapshot holds after input.
     */
    @Test
    public void questionViewTakesAnAnswerOfEachKind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // QInit.init runs once before any question view here, and every later test that builds one
        // repeats it.
        QInit.init(activity, "qview_test_stash", "", false, false);

        // A single choice: the option area; the picked option is the answer.
        AIQuestionView view = open(activity, "{\"id\":\"q1\",\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"s1\","
                + "\"content\":\"1 + 1 = ?\",\"section\":{\"name\":\"单选题\"},\"options\":[{\"id\":\"A\",\"desc\":\"1\"},"
                + "{\"id\":\"B\",\"desc\":\"2\"}]}]}}");
        // find searches the whole tree, so a count of 1 also proves no second option group was
        // built.
        List<AIOptionGroupView> groups = find(view, AIOptionGroupView.class);
        assertEquals(1, groups.size());
        clickOption(groups.get(0), 1);
        // texts gives one inner list per sub-question, so [[B]] means one sub-question answered
        // with option B.
        assertEquals("[[B]]", texts(snapshot(view)));

        // A main question with objective parts: one option page per part, each answered on its own.
        view = open(activity, "{\"id\":\"q2\",\"subQuesStruct\":{\"mainContent\":\"看图回答\",\"subQuestions\":["
                + "{\"id\":\"s1\",\"content\":\"哪些是偶数\",\"section\":{\"name\":\"多选题\"},\"options\":[{\"id\":\"A\",\"desc\":\"2\"},"
                + "{\"id\":\"B\",\"desc\":\"3\"},{\"id\":\"C\",\"desc\":\"4\"}]},"
                + "{\"id\":\"s2\",\"content\":\"哪个是奇数\",\"section\":{\"name\":\"单选题\"},\"options\":[{\"id\":\"A\",\"desc\":\"2\"},"
                + "{\"id\":\"B\",\"desc\":\"3\"}]}]}}");
        // Two sub-questions give two groups in sub-question order. Picking A and C in the first
        // and B in the second yields [[A, C], [B]], showing that the first group keeps both picks.
        groups = find(view, AIOptionGroupView.class);
        assertEquals(2, groups.size());
        clickOption(groups.get(0), 0);
        clickOption(groups.get(0), 2);
        clickOption(groups.get(1), 1);
        assertEquals("[[A, C], [B]]", texts(snapshot(view)));

        // A subjective question: written on the answer plate, the answer is the writing's picture.
        view = open(activity, "{\"id\":\"q3\",\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"s1\","
                + "\"content\":\"写出 12 × 5 的计算过程\",\"section\":{\"name\":\"解答题\"}}]}}");
        // This sub-question has no options, so the view holds a handwriting plate and no option
        // group.
        List<QuestionHandWritePlate> plates = find(view, QuestionHandWritePlate.class);
        assertEquals(1, plates.size());
        // Before any stroke the snapshot exists, because snapshot asserts it is not null, but it
        // is empty.
        assertTrue(snapshot(view).isEmpty());
        write(plates.get(0));
        // 1 means the sub-question's answer list has exactly one item, and that item is a
        // non-empty picture file.
        assertWrittenPicture(snapshot(view), 1);

        // A fill-blank question: one answer card per blank, written in the card's plate.
        view = open(activity, "{\"id\":\"q4\",\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"s1\","
                + "\"content\":\"2 + 3 = ____，4 + 4 = ____\",\"section\":{\"name\":\"填空题\"},"
                + "\"answers\":[{\"answer\":\"5\",\"showAnswer\":\"5\"},{\"answer\":\"8\",\"showAnswer\":\"8\"}]}]}}");
        // The content has two blanks and two answers, and two answer cards are expected.
        List<FillblankAnswerCardView> cards = find(view, FillblankAnswerCardView.class);
        assertEquals(2, cards.size());
        // Only the second card's plate is written on, so the first card stays empty.
        write(cards.get(1).getHandWritePlate());
        assertTrue(cards.get(0).isEmpty());
        assertFalse(cards.get(1).isEmpty());
        // Two items are expected, one per card, and only the last is checked: the picture from the
        // written second card.
        assertWrittenPicture(snapshot(view), 2);
    }

    /**
     * Answers through the practice state alone, with no view. state.answer takes sub-question
     * index 0 and the option ids as strings.
     */
    @Test
    public void anAnswerGivenAsTextsGoesIntoTheAnswerRecord() {
        QuestionInfoV2 question = new Gson().fromJson("{\"id\":\"q1\",\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"s1\","
                + "\"content\":\"哪些是偶数\",\"section\":{\"name\":\"多选题\"},\"options\":[{\"id\":\"A\",\"desc\":\"2\"},"
                + "{\"id\":\"B\",\"desc\":\"3\"},{\"id\":\"C\",\"desc\":\"4\"}]}]}}", QuestionInfoV2.class);
        AiPracticeState state = new AiPracticeState(0, question, QuestionDisplayState.STATE_UN_ANSWERED, null);
        state.answer(0, Arrays.asList("A", "C"));
        // The record built from the question and the state is marked ANSWERED once the two ids are
        // set.
        QuestionAnswerRecord record = CommonAnswerRecordUtils.createAnswerRecord(question, state);
        assertEquals(RecordAnswerStatus.ANSWERED, record.answerStatus);
        // convertToContentList yields each item's content, here the ids in the order they were
        // given.
        assertEquals("[A, C]", SubAnswerItem.convertToContentList(state.getUserAnswer(0).mSubAnswerItems).toString());
    }

    /**
     * Re-initialising one view with a second question must leave exactly one handwriting tool in
     * the tree, not one for each question shown.
     */
    @Test
    public void aQuestionViewShowingTheNextQuestionHasOneHandwritingTool() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QInit.init(activity, "qview_test_stash", "", false, false);
        String subjective = "{\"id\":\"%s\",\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"s1\","
                + "\"content\":\"%s\",\"section\":{\"name\":\"解答题\"}}]}}";
        // One template formats both questions, so only the id and the content differ between q6
        // and q7.
        AIQuestionView view = open(activity, String.format(subjective, "q6", "写出 12 × 5 的计算过程"));
        // the single-question practice shows its next question in the same view
        QuestionInfoV2 next = new Gson().fromJson(String.format(subjective, "q7", "写出 8 × 7 的计算过程"), QuestionInfoV2.class);
        // Same call as in open, but on the view already attached, with index 1 and no new
        // setContentView.
        view.initQuestion(next, new AiPracticeState(0, next, QuestionDisplayState.STATE_UN_ANSWERED, null), 1, "02");
        view.onQuestionPageAppear();
        ShadowLooper.idleMainLooper();
        int tools = 0;
        // find with View.class returns every node, root included, so the loop counts all views
        // carrying the tool's id.
        for (View v : find(view, View.class)) {
            tools += v.getId() == R.id.ai_qview_handwrite_tool ? 1 : 0;
        }
        assertEquals(1, tools);
    }

    /**
     * A proxy implements both listener interfaces and records each callback's name. The expected
     * list therefore checks which callbacks fire and in what order.
     */
    @Test
    public void quesViewAnalysisEntriesAnswerTouches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QInit.init(activity, "qview_test_stash", "", false, false);
        QuestionInfoV2 question = new Gson().fromJson("{\"id\":\"q1\",\"analysis\":\"一加一得二\","
                + "\"video\":{\"id\":\"v1\",\"name\":\"加法\",\"url\":\"http://127.0.0.1/v1.mp4\"},"
                + "\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"s1\",\"content\":\"1 + 1 = ?\","
                + "\"options\":[{\"id\":\"A\",\"desc\":\"1\"},{\"id\":\"B\",\"desc\":\"2\"}],"
                + "\"answers\":[{\"answer\":\"B\"}]}]}}", QuestionInfoV2.class);
        List<String> heard = new ArrayList<>();
        Object caller = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
                AIAnalysisView.IQuestionAnalysisListener.class, AIQuesView.IQComListener.class}, (proxy, method, args) -> {
                    // args[4] is the fifth argument of onClickedAnalysisUseful, and the expected
                    // list shows it is true for the useful icon and false for the useless one.
                    heard.add(method.getName() + (method.getName().equals("onClickedAnalysisUseful") ? " " + args[4] : ""));
                    return null;
                });
        // A caller's question view with the analysis's video and study entries: question 1, answered A (wrong).
        AIQuesView view = new AIQuesView(activity);
        // Both analysis flags are switched on so that the video and study entries exist for the
        // touches below.
        QViewConfig config = new QViewConfig();
        config.mShowAnalysisVideoView = true;
        config.mShowAnalysisStudyView = true;
        view.setViewConfig(config);
        view.setAnalysisListener((AIAnalysisView.IQuestionAnalysisListener) caller);
        view.setQComListener((AIQuesView.IQComListener) caller);
        view.initQuestion(0, question, "02");
        view.initQState(new AiAnalysisState(0, question,
                CommonAnswerRecordUtils.compatibleToGeneratorUserAnswers(question, 2, "A"), null));
        // The view is attached and refreshed before any lookup, so findViewById can reach the
        // analysis controls.
        activity.setContentView(view);
        view.refreshView();

        View useful = view.findViewById(R.id.iv_analysis_useful);
        View useless = view.findViewById(R.id.iv_analysis_useless);
        touch(useful);                                       // 有用
        assertTrue(useful.isSelected());
        touch(useless);                                      // 没用
        // Choosing useless clears useful, so the two icons act as a pair.
        assertTrue(useless.isSelected() && !useful.isSelected());
        // The two feedback controls report through different callbacks: onClickedFeadback for the
        // analysis and onClickFeedback for the question.
        touch(view.findViewById(R.id.btn_feedback));         // the analysis's 纠错
        // The video area and its image view report separately, as onClickedQuestionAnalysisVideo
        // and onClickedAnalysisVideo.
        touch(view.findViewById(R.id.analysis_video_view));  // the video area
        touch(view.findViewById(R.id.iv_analysis_video_view));
        touch(view.findViewById(R.id.tv_study));             // 去学习
        touch(view.findViewById(R.id.tv_feedback));          // the question's 纠错
        assertEquals("[onClickedAnalysisUseful true, onClickedAnalysisUseful false, onClickedFeadback, "
                + "onClickedQuestionAnalysisVideo, onClickedAnalysisVideo, onClickedStudy, onClickFeedback]", heard.toString());
    }

    /**
     * setUseful is called on an attached, refreshed and idled view of a question with two parts.
     * It must select the useful icon and leave the useless icon unselected.
     */
    @Test
    public void usefulSetOnAQuestionWithPartsShowsOnItsPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QInit.init(activity, "qview_test_stash", "", false, false);
        QuestionInfoV2 question = new Gson().fromJson("{\"id\":\"q2\",\"analysis\":\"2 是偶数\",\"subQuesStruct\":{"
                + "\"mainContent\":\"看图回答\",\"subQuestions\":[{\"id\":\"s1\",\"content\":\"哪个是偶数\",\"options\":"
                + "[{\"id\":\"A\",\"desc\":\"2\"},{\"id\":\"B\",\"desc\":\"3\"}],\"answers\":[{\"answer\":\"A\"}]},"
                + "{\"id\":\"s2\",\"content\":\"哪个是奇数\",\"options\":[{\"id\":\"A\",\"desc\":\"2\"},"
                + "{\"id\":\"B\",\"desc\":\"3\"}],\"answers\":[{\"answer\":\"B\"}]}]}}", QuestionInfoV2.class);
        AIQuesView view = new AIQuesView(activity);
        view.initQuestion(0, question, "02");
        view.initQState(new AiAnalysisState(0, question,
                CommonAnswerRecordUtils.compatibleToGeneratorUserAnswers(question, 1, "A"), null));
        activity.setContentView(view);
        view.refreshView();
        // Idling first runs the work posted by refreshView before the caller sets the kept value.
        ShadowLooper.idleMainLooper();

        view.setUseful(1);                                   // the caller's kept 有用
        View useful = view.findViewById(R.id.iv_analysis_useful);
        assertTrue(useful.isSelected());
        assertFalse(view.findViewById(R.id.iv_analysis_useless).isSelected());
    }

    /**
     * The connect-words pool follows the topic sentence, not the answer order. The answers start
     * with the, yet the pool starts with dog, and the second the lands last.
     */
    @Test
    public void connectWordsPoolShowsTheWordsInTheTopicsOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QInit.init(activity, "qview_test_stash", "", false, false);
        // "the" twice in the sentence: each copy stands in the pool where it stands in the topic.
        AIQuestionView view = open(activity, "{\"id\":\"q5\",\"section\":{\"name\":\"填空题\",\"categoryName\":\"连词成句\"},"
                + "\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"s1\",\"content\":\"dog the likes cat the\","
                + "\"answers\":[{\"answer\":\"the\"},{\"answer\":\"dog\"},{\"answer\":\"likes\"},{\"answer\":\"the\"},"
                + "{\"answer\":\"cat\"}]}]}}");
        List<String> pool = new ArrayList<>();
        // Only TextViews under the word container are read, in tree order, which is the order the
        // pool lays them out.
        for (TextView word : find(view.findViewById(R.id.cwa_ftl_word), TextView.class)) {
            pool.add(word.getText().toString());
        }
        assertEquals("[dog, the, likes, cat, the]", pool.toString());
    }

    /** Scrolls the control onto the screen, as a finger does, and touches it there. */
    public static void touch(View view) {
        // Idling first lets pending layout finish, so getWidth and getHeight are real sizes when
        // the rectangle is requested.
        ShadowLooper.idleMainLooper();
        // Passing true asks the parents to scroll without animation, so the view is in place
        // before Touch.at taps it.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Touch.at(view);
    }

    /** Builds the question view as BaseAiPracticeAdapter does and shows it as the page. */
    private static AIQuestionView open(Activity activity, String json) {
        QuestionInfoV2 question = new Gson().fromJson(json, QuestionInfoV2.class);
        AIQuestionView view = new AIQuestionView(activity);
        // The touch mode config and the touch handler are set before initQuestion.
        view.setTouchModeConfig(new HandWriteTouchModeConfig());
        view.setTouchEventHandler(new TouchEventHandler());
        // Each question opens unanswered at position 0.
        view.initQuestion(question, new AiPracticeState(0, question, QuestionDisplayState.STATE_UN_ANSWERED, null),
                0, "02");
        activity.setContentView(view);
        // onQuestionPageAppear is called only after the view is attached, and the idle below runs
        // whatever it posted.
        view.onQuestionPageAppear();
        ShadowLooper.idleMainLooper();
        return view;
    }

    /**
     * Builds the snapshot before reading it and fails here if it is null, so callers can use the
     * result directly.
     */
    private static AnswerSnapshot snapshot(AIQuestionView view) {
        view.buildAnswerSnapshotIfNeed();
        AnswerSnapshot snapshot = view.getAnswerSnapshot();
        assertNotNull(snapshot);
        return snapshot;
    }

    /**
     * Flattens the snapshot to item contents per sub-question. The toString of the nested lists
     * gives the [[A, C], [B]] form the tests compare.
     */
    private static String texts(AnswerSnapshot snapshot) {
        List<List<String>> texts = new ArrayList<>();
        for (SubAnswerSnapshot sub : snapshot.mSubAnswerSnapshots) {
            List<String> items = new ArrayList<>();
            for (SubAnswerItem item : sub.mSubAnswerItems) {
                items.add(item.mContent);
            }
            texts.add(items);
        }
        return texts.toString();
    }

    /**
     * items is the expected size of the first sub-question's answer list, and only the last item
     * is checked as a picture. File.length returns 0 for a missing file, so the last check covers
     * both a missing and an empty file.
     */
    private static void assertWrittenPicture(AnswerSnapshot snapshot, int items) {
        assertFalse(snapshot.isEmpty());
        List<SubAnswerItem> answers = snapshot.mSubAnswerSnapshots.get(0).mSubAnswerItems;
        assertEquals(items, answers.size());
        SubAnswerItem picture = answers.get(items - 1);
        assertNotNull(picture.mImagePath);
        assertTrue(new File(picture.mImagePath).length() > 0);
    }

    /**
     * Relies on the same layout as the first test, with options as children of the group's first
     * child. performClick bypasses touch dispatch.
     */
    private static void clickOption(AIOptionGroupView group, int index) {
        ((ViewGroup) group.getChildAt(0)).getChildAt(index).performClick();
    }

    /** One stroke across the plate, from the finger touch screen. */
    public static void write(View plate) {
        // All four events share one down time, and their event times are 16 ms apart.
        long down = SystemClock.uptimeMillis();
        // Four points give DOWN, two MOVEs and UP.
        float[][] points = {{20, 20}, {60, 40}, {100, 60}, {140, 50}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
            properties.id = 0;
            properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            coords.x = points[i][0];
            coords.y = points[i][1];
            coords.pressure = 1f;
            coords.size = 1f;
            // The event is built with one pointer, zero meta and button state, device id 0 and
            // SOURCE_TOUCHSCREEN.
            MotionEvent event = MotionEvent.obtain(down, down + i * 16L, action, 1,
                    new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords},
                    0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
            // The device is attached through the shadow because the obtain call passes device id
            // 0.
            Shadows.shadowOf(event).setDevice(FINGER_TOUCH_SCREEN);
            // Dispatch goes straight to the plate, bypassing the Activity and its window.
            plate.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first in pre-order: the root comes first, then each child's subtree in child order.
     * Results therefore follow layout order and include the root when it matches.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
