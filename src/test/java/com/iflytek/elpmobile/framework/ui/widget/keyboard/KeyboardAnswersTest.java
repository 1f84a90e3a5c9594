/*
 * Exercises the answer keyboards a question page shows: a composite keyboard of formula and
 * English cards, the formula keyboard from KeyboardFactory, and the Chinese and pinyin handwriting
 * keyboards. Each test makes a keyboard the content of a plain activity and idles the main looper
 * so it lays out. It then drives the keyboard with clicks, key taps or synthetic pen and finger
 * events. The shared listener turns every callback into a string appended to typed and keeps the
 * last handed Item. Handwriting results are read from that item after 完成, once both recognition
 * engines have been initialised.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.CompositeXKeyboard;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.BatchRecognizeResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.CellRecognizeResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.ExtendedKeyListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.BitmapListItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.CharItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ImageItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ValueItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.KeyboardFactory;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.chinese.ChBlankView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.chinese.ChineseKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english.SubjectKeyBoardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin.PinYinBlankView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin.PinYinKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.PrimaryKeyItemView;
import com.iflytek.hwe.core.IHWELibEngine;
import com.iflytek.hwr.core.IHWRLibEngine;
import com.iflytek.printer.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowInputEvent;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The answer keyboards, as a question page shows them: what each hands the page when typed on. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardAnswersTest {

    /**
     * The page is built anew per test instance, so each test starts on an empty activity.
     */
    private final AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /** What the keyboard handed the page: typed text, key values and its other calls. */
    private final List<String> typed = new ArrayList<>();
    /** The last item the keyboard handed the page. */
    private Item handed;

    /**
     * Labels differ from the callback names: onShow records "previous", onHide "next" and onDelete
     * "switch". The tests assert these labels.
     */
    private final ExtendedKeyListener listener = new ExtendedKeyListener() {
        public void onShow() { typed.add("previous"); }
        public void onEnter() { typed.add("enter"); }
        public void onCancel() { typed.add("cancel"); }
        public void onDelete() { typed.add("switch"); }
        public void onSelect(int index) { typed.add("select " + index); }
        // A CharItem records its text, a ValueItem records "value " and its value, and any other
        // item records its class's simple name.
        public void onItemClick(Item item) {
            handed = item;
            if (item instanceof CharItem) {
                typed.add(((CharItem) item).getText());
            } else if (item instanceof ValueItem) {
                typed.add("value " + ((ValueItem) item).getValue());
            } else {
                typed.add(item.getClass().getSimpleName());
            }
        }
        public void onHide() { typed.add("next"); }
        public void onSizeChange(int newRows) { }
    };

    /**
     * The keyboard fills the width and wraps its height; idling runs the layout work it posts, and
     * the same view is returned for chaining.
     */
    private <V extends View> V show(V keyboard) {
        page.setContentView(keyboard, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        return keyboard;
    }

    /**
     * Pre-order walk that adds the root and every descendant of cls to found and returns that same
     * list.
     */
    private static <V extends View> List<V> all(View root, Class<V> cls, List<V> found) {
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), cls, found);
            }
        }
        return found;
    }

    /** A tap on the English key with this code: the key view tells its listener, as Android's KeyboardView does. */
    private static void tapKey(SubjectKeyBoardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(view, "getOnKeyboardActionListener");
                keys.onPress(code);
                keys.onKey(code, key.codes);
                keys.onRelease(code);
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    @Test
    public void formulaAndEnglishCardsTypeTheAnswer() {
        CompositeXKeyboard keyboard = show(new CompositeXKeyboard(page));
        keyboard.setKeyboardListener(listener);
        // Cards 6 and 3 are set up, and the formula card, type 6, shows first.
        keyboard.setupKeyboardCardTypes(Arrays.asList(6, 3));

        // the formula card: its keys come from formulaconfig/primaryFormulaX.json
        FrameLayout card = keyboard.findViewById(ResourceIds.hp_fl_keyboard_card_container);
        List<PrimaryKeyItemView> keys = all(card, PrimaryKeyItemView.class, new ArrayList<>());
        // The card's 21 keys are listed in tree order, and the indexes below depend on that order.
        assertEquals(21, keys.size());
        // Keys 12, 3, 13, 17 and 14 type 1, +, 2, = and 3, and key 20 is the confirm key, which
        // hands a ValueItem of 2.
        for (int i : new int[]{12, 3, 13, 17, 14, 20}) {
            keys.get(i).performClick();
        }
        // 1 + 2 = 3, then the confirm key, which ends the answer on the last blank
        assertEquals(Arrays.asList("1", "+", "2", "=", "3", "value 2"), typed);

        // the switch button asks the page for another card; the page shows the English one
        typed.clear();
        // The switch button only tells the page the current card type, 6; the keyboard does not
        // change by itself.
        keyboard.findViewById(ResourceIds.hp_iv_closekeyboard).performClick();
        assertEquals(Arrays.asList("select 6"), typed);
        // The page then shows the English card, type 3, itself.
        keyboard.setKeyboardType(3);
        SubjectKeyBoardView english = all(card, SubjectKeyBoardView.class, new ArrayList<>()).get(0);
        typed.clear();
        // Key codes are the letters' char values.
        for (int code : new int[]{'c', 'a', 't'}) {
            tapKey(english, code);
        }
        // The delete key hands a ValueItem of 1 after the three letters.
        tapKey(english, Keyboard.KEYCODE_DELETE);
        assertEquals(Arrays.asList("c", "a", "t", "value 1"), typed);
    }

    /** The words the formula grid shows, one per key. */
    private static String words(GridView grid) {
        StringBuilder words = new StringBuilder();
        for (TextView key : all(grid, TextView.class, new ArrayList<>())) {
            words.append(words.length() == 0 ? "" : " ").append(key.getText());
        }
        return words.toString();
    }

    @Test
    public void middleFormulaKeysShowWhatTheyTypeAndWriteItIntoTheEditor() {
        View formula = show(KeyboardFactory.createKeyboardView(2, page));
        GridView grid = formula.findViewById(ResourceIds.gv_keyboard);
        // The words list gives the grid positions: 0 is x, 1 is y, 2 is □² and 3 is √.
        assertEquals("x y □² √ 分数 + − × ÷ = < > ≤ ≥ ≠ ( ) ± | π", words(grid));
        // a tap on √ writes its LaTeX into the formula editor
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        WebView editor = formula.findViewById(ResourceIds.input_keywebview);
        // In the Java source each backslash is doubled, so the loaded URL contains two backslashes
        // before sqrt.
        assertEquals("javascript:writeFormula('\\\\sqrt{}')", shadowOf(editor).getLastLoadedUrl());

        formula.findViewById(ResourceIds.tv_jihe).performClick();  // 几何
        // Idling lets the geometry tab refill the grid before the words are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("∠ △ ⊥ ∥ ° ≅ ∽ ∵ ∴ ⊙", words(grid));
    }

    @Test
    public void handwritingCardsGiveOneBlankPerCharacterAndAskForWriting() {
        ChineseKeyboardView chinese = show(new ChineseKeyboardView(page));
        chinese.setKeyboardListener(listener);
        chinese.setQuestionIndex(3);
        // A three-character answer gives one blank per character, three in all.
        chinese.setFillBlankRightAnswer("天地人");

        LinearLayout blanks = chinese.findViewById(ResourceIds.layout_ch_blank);
        assertEquals(3, all(blanks, ChBlankView.class, new ArrayList<>()).size());
        TextView number = chinese.findViewById(ResourceIds.tv_cn_question_number);
        // The number shows the question index as set, 3.
        assertEquals(page.getString(StringIds.hw_question_num, "3"), number.getText().toString());
        // finishing with nothing written asks for writing; hiding tells the page
        chinese.findViewById(ResourceIds.tv_finish).performClick();
        // Finishing with every cell empty only shows the toast and hands the page nothing.
        assertEquals("请写一点什么", ShadowToast.getTextOfLatestToast());
        chinese.findViewById(ResourceIds.iv_hide).performClick();
        // With question index 3, hiding tells the page "select 4" and empties the blank row.
        assertEquals(Arrays.asList("select 4"), typed);
        assertEquals(0, blanks.getChildCount());

        PinYinKeyboardView pinyin = show(new PinYinKeyboardView(page));
        // With these arguments two syllable blanks appear, as they do in the later pinyin tests.
        pinyin.setBlankIndex(1, 2, false);
        LinearLayout syllables = pinyin.findViewById(ResourceIds.layout_pinyin_blank);
        assertEquals(2, all(syllables, PinYinBlankView.class, new ArrayList<>()).size());
    }

    @Test
    public void pinyinCardShowsTheQuestionNumber() {
        PinYinKeyboardView pinyin = show(new PinYinKeyboardView(page));
        // As with the Chinese card, the number shows the index as set, 2.
        pinyin.setQuestionIndex(2);
        TextView number = pinyin.findViewById(ResourceIds.tv_cn_question_number);
        assertEquals(page.getString(StringIds.hw_question_num, "2"), number.getText().toString());
    }

    /** Two strokes on the plate from the tablet's pen (a device name HandWritePlate knows). */
    private static void write(HandWritePlate plate) {
        for (int stroke = 0; stroke < 2; stroke++) {
            long down = SystemClock.uptimeMillis();
            for (int i = 0; i < 3; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, 40 + 60 * i, 60 + 80 * stroke, 0);
                ((ShadowInputEvent) Shadow.extract(event)).setDevice(ShadowInputDevice.makeInputDeviceNamed("elan_pen"));
                plate.dispatchTouchEvent(event);
                event.recycle();
            }
        }
    }

    /** One event from the named device with a pointer at each x, y pair, handed to the view. */
    private static void touch(View view, int action, String device, float... xy) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        ((ShadowInputEvent) Shadow.extract(event)).setDevice(ShadowInputDevice.makeInputDeviceNamed(device));
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two fingers drag the cells left, the page takes the gesture away, then the pen writes in the middle cell. */
    private static HandWritePlate scrollCancelAndWrite(View scroll, HandWritePlate plate) {
        // First finger down at x 400, then a second pointer at x 500 whose index 1 is encoded into
        // the action.
        touch(scroll, MotionEvent.ACTION_DOWN, "elan_ts", 400, 100);
        touch(scroll, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), "elan_ts", 400, 100, 500, 100);
        // Both fingers move 200 px left, which must scroll the cells.
        touch(scroll, MotionEvent.ACTION_MOVE, "elan_ts", 200, 100, 300, 100);
        assertTrue(scroll.getScrollX() > 0);
        // Cancelling ends the finger gesture before the pen begins.
        touch(scroll, MotionEvent.ACTION_CANCEL, "elan_ts", 200, 100, 300, 100);
        int[] in = new int[2];
        int[] at = new int[2];
        scroll.getLocationOnScreen(in);
        plate.getLocationOnScreen(at);
        // The plate's centre in the scroll view's own coordinates: their screen offset plus half
        // the plate's size.
        float x = at[0] - in[0] + plate.getWidth() / 2f;
        float y = at[1] - in[1] + plate.getHeight() / 2f;
        // The pen events go to the scroll container, not the plate, so they must be routed down to
        // the middle cell's plate.
        touch(scroll, MotionEvent.ACTION_DOWN, "elan_pen", x, y);
        touch(scroll, MotionEvent.ACTION_MOVE, "elan_pen", x + 30, y + 30);
        touch(scroll, MotionEvent.ACTION_UP, "elan_pen", x + 30, y + 30);
        return plate;
    }

    @Test
    public void aPenStrokeAfterACancelledTwoFingerScrollWritesInTheChineseCell() {
        ChineseKeyboardView chinese = show(new ChineseKeyboardView(page));
        chinese.setFillBlankRightAnswer("天地人");
        shadowOf(Looper.getMainLooper()).idle();
        // The middle of the three cells; a non-empty plate means the pen stroke was kept after the
        // cancelled scroll.
        HandWritePlate plate = all(chinese, ChBlankView.class, new ArrayList<>()).get(1).getHandWritePlate();
        assertFalse(scrollCancelAndWrite(chinese.findViewById(ResourceIds.ch_sv), plate).isEmpty());
    }

    @Test
    public void aPenStrokeAfterACancelledTwoFingerScrollWritesInThePinyinCell() {
        PinYinKeyboardView pinyin = show(new PinYinKeyboardView(page));
        pinyin.setKeyboardListener(listener);
        pinyin.setBlankIndex(0, 2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The second syllable cell, checked the same way as the Chinese one.
        HandWritePlate plate = all(pinyin, PinYinBlankView.class, new ArrayList<>()).get(1).getHandWritePlate();
        assertFalse(scrollCancelAndWrite(pinyin.findViewById(ResourceIds.scrollview), plate).isEmpty());
    }

    /** 完成, then what the page is handed once the button is back: per cell "text written status". */
    private String finish(View keyboard) throws InterruptedException {
        TextView button = keyboard.findViewById(ResourceIds.tv_finish);
        handed = null;
        button.performClick();
        // The button text changes synchronously on the click, before any result arrives.
        assertEquals(page.getString(StringIds.hand_write_recognizing), button.getText().toString());
        long end = System.currentTimeMillis() + 15000;
        while ((handed == null || !button.isEnabled()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(button.isEnabled());
        assertEquals(page.getString(StringIds.hand_write_finish), button.getText().toString());
        BatchRecognizeResult result = handed instanceof ImageItem ? ((ImageItem) handed).key : ((BitmapListItem) handed).key;
        StringBuilder cells = new StringBuilder();
        for (CellRecognizeResult cell : result.status) {
            cells.append(cells.length() == 0 ? "" : "|").append(cell.value).append(' ').append(cell.label).append(' ').append(cell.status);
        }
        return cells.toString();
    }

    @Test
    public void writtenCellsAreRecognizedAndEmptyOnesMarked() throws Exception {
        // as a caller of the keyboards: the engines first
        assertEquals(0, IHWELibEngine.init("", ""));
        assertEquals(0, IHWRLibEngine.init("", ""));

        ChineseKeyboardView chinese = show(new ChineseKeyboardView(page));
        chinese.setKeyboardListener(listener);
        chinese.setFillBlankRightAnswer("天地人");
        shadowOf(Looper.getMainLooper()).idle();
        List<ChBlankView> cells = all(chinese, ChBlankView.class, new ArrayList<>());
        write(cells.get(0).getHandWritePlate());
        write(cells.get(1).getHandWritePlate());
        // 清除 empties the middle cell after its strokes were written, so only cells 0 and 2 hold
        // strokes at 完成.
        Touch.at(cells.get(1).findViewById(ResourceIds.ll_clear_blank));   // 清除 empties the middle cell again
        write(cells.get(2).getHandWritePlate());
        // Written cells get their expected character as label with status 0; the cleared middle
        // cell gets a null label and status -1.
        assertEquals("天 天 0|地 null -1|人 人 0", finish(chinese));
        // a second recognition, with the middle cell written too
        write(cells.get(1).getHandWritePlate());
        // Once written again, the middle cell is recognised as 地 with status 0 like the others.
        assertEquals("天 天 0|地 地 0|人 人 0", finish(chinese));
        // After a fully recognised answer the handed item's key is enabled.
        assertTrue(((ImageItem) handed).isKeyEnabled());

        PinYinKeyboardView pinyin = show(new PinYinKeyboardView(page));
        pinyin.setKeyboardListener(listener);
        pinyin.setBlankIndex(0, 2, false);
        shadowOf(Looper.getMainLooper()).idle();
        List<PinYinBlankView> syllables = all(pinyin, PinYinBlankView.class, new ArrayList<>());
        write(syllables.get(0).getHandWritePlate());
        // The first syllable is written and then cleared, so at 完成 it reads null null -1.
        Touch.at(syllables.get(0).findViewById(ResourceIds.ll_clear_blank));
        write(syllables.get(1).getHandWritePlate());
        // The second syllable holds the two strokes from write, reported as strokes:2 with status
        // 0.
        assertEquals("null null -1|strokes:2 strokes:2 0", finish(pinyin));
    }
}
