/*
 * Drives the image process screen under Robolectric. Each test writes a 240 x 160 dark-grey JPEG
 * into a temporary folder and opens the screen through ImageProcessActivity.start from a plain
 * caller activity. It then checks the result the screen sets or the toast it shows. The open
 * helper relies on the caller having just started the screen, because Pictures.opened builds the
 * screen from the caller's latest started intent. The engine test calls the ImagePreprocessEngine
 * singleton directly and releases it after each init and create pair.
 */
package com.iflytek.ebg.aistudy.imageprocess;

import static com.iflytek.printer.user.UserTestBase.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.ebg.aistudy.imageprocess.biz.ImagePreprocessEngine;
import com.iflytek.ebg.aistudy.imageprocess.ui.ImageProcessActivity;
import com.iflytek.ebg.biz.pic.Pictures;
import com.iflytek.printer.Touch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The image process screen, opened through its start method on a picture made here. */
@RunWith(RobolectricTestRunner.class)
public class ImageProcessJobTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so pictures and saved copies
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit makes a new test instance per test, so each test gets its own caller, already created
     * and resumed so that it can start the screen.
     */
    private final AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Starts the screen, then builds it from the intent the caller recorded; the two calls must
     * stay in this order because opened reads that intent. An empty picPath is passed as it
     * stands, which the last test uses.
     */
    private ImageProcessActivity open(String picPath, String savedPath) {
        ImageProcessActivity.start(caller, picPath, 7, savedPath);
        return Pictures.opened(caller, ImageProcessActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blackAndWhiteCopyIsSavedAndHandedBack() throws Exception {
        // The 240 x 160 size matters: the stroke below is placed at y 80, the picture's middle
        // row, and the saved copy is checked against this size.
        File picture = Pictures.jpegFile(tmp.getRoot(), "page.jpg", 240, 160, Color.DKGRAY);
        // The folder already exists, so the screen can write processed.jpg here.
        String saved = new File(tmp.getRoot(), "processed.jpg").getAbsolutePath();
        ImageProcessActivity screen = open(picture.getAbsolutePath(), saved);

        // 橡皮擦 shows 撤销 and 恢复 with their words; a stroke over the picture is taken back and returned
        View undo = screen.findViewById(R.id.iv_backward);
        View redo = screen.findViewById(R.id.iv_forward);
        // Before the eraser is chosen, neither control has a shown label over it, so both words
        // are "" and their join is "".
        assertEquals("", wordOn(undo) + wordOn(redo));
        Touch.at(screen.findViewById(R.id.tv_eraser));
        // Once the eraser is picked, the labels 撤销 and 恢复 show over the two controls.
        assertEquals("撤销恢复", wordOn(undo) + wordOn(redo));
        View board = screen.findViewById(R.id.paint_boarder_black);
        Rect at = new Rect();
        // The board's rect is in window coordinates, which is why each event below is offset by
        // at.left and at.top and sent to the root view.
        board.getGlobalVisibleRect(at);
        // the picture stands at the board's top left at its own size (240 x 160 px)
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            // One stroke is traced: down at x 20, a move to x 100 and up at x 100, all at y 80
            // from the board's top left.
            board.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], at.left + step[1], at.top + 80, 0));
        }
        // One stroke is on record: undo is enabled and nothing can be redone yet.
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        // Undo moves the stroke to the redo side, so the two enabled states swap; redo then swaps
        // them back.
        Touch.at(undo);
        assertTrue(!undo.isEnabled() && redo.isEnabled());
        Touch.at(redo);
        assertTrue(undo.isEnabled() && !redo.isEnabled());

        // the screen opens on the black-and-white tab; 确定 saves that copy
        assertEquals("确定", wordOn(screen.findViewById(R.id.ivbtn_confirm)));
        Touch.at(screen.findViewById(R.id.ivbtn_confirm));
        // Saving completes before the screen finishes, so the test polls isFinishing rather than
        // asserting at once.
        await(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The result carries both the untouched original's path and the path of the written copy.
        assertEquals(picture.getAbsolutePath(), result.getStringExtra(ImageProcessActivity.KEY_ORIGIN_PATH));
        assertEquals(saved, result.getStringExtra(ImageProcessActivity.KEY_PROCESSED_PATH));
        // The copy decodes to the same 240 x 160, so saving keeps the picture's size.
        assertArrayEquals(new int[]{240, 160}, Pictures.size(saved));
    }

    @Test
    public void aCopyThatCannotBeWrittenIsNotHandedBack() throws Exception {
        File picture = Pictures.jpegFile(tmp.getRoot(), "page.jpg", 240, 160, Color.DKGRAY);
        // The parent folder is never created, so the test expects writing the copy to fail.
        String saved = new File(tmp.getRoot(), "no-such-folder/processed.jpg").getAbsolutePath();
        ImageProcessActivity screen = open(picture.getAbsolutePath(), saved);
        // performClick runs the confirm handler directly, without touch dispatch.
        screen.findViewById(R.id.ivbtn_confirm).performClick();

        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // On a failed save the screen stays open and sets no result for the caller.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aReleasedEngineGivesAnInstanceOnceInitialisedAgain() {
        ImagePreprocessEngine engine = ImagePreprocessEngine.getInstance();
        // The && means createEngineInstance runs only when initEngine returned true.
        assertTrue(engine.initEngine(tmp.getRoot().getPath()) && engine.createEngineInstance());
        engine.releaseEngine();
        // After release, the same singleton must initialise and create an instance again; the
        // final release leaves it released for later tests.
        assertTrue(engine.initEngine(tmp.getRoot().getPath()) && engine.createEngineInstance());
        engine.releaseEngine();
    }

    /** The shown word that labels the control and lies over it, or "" when none shows. */
    private static String wordOn(View control) {
        ViewGroup parent = (ViewGroup) control.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View word = parent.getChildAt(i);
            if (word.getLabelFor() == control.getId() && word.isShown()) {
                // Both views share one parent, so their left, top, right and bottom values are in
                // the same coordinates and can be compared directly.
                assertEquals(new Rect(control.getLeft(), control.getTop(), control.getRight(), control.getBottom()),
                        new Rect(word.getLeft(), word.getTop(), word.getRight(), word.getBottom()));
                return ((TextView) word).getText().toString();
            }
        }
        // "" when no label shows, which is what the first check in
        // blackAndWhiteCopyIsSavedAndHandedBack expects.
        return "";
    }

    @Test
    public void uneditedOriginalIsHandedBackAsItIsAndNoPictureClosesTheScreen() throws Exception {
        File picture = Pictures.jpegFile(tmp.getRoot(), "page.jpg", 240, 160, Color.DKGRAY);
        String saved = new File(tmp.getRoot(), "processed.jpg").getAbsolutePath();
        ImageProcessActivity screen = open(picture.getAbsolutePath(), saved);
        // With the original tab chosen, confirm hands back the original's own path as the
        // processed path and writes nothing at saved.
        screen.findViewById(R.id.tv_origin).performClick();
        screen.findViewById(R.id.ivbtn_confirm).performClick();

        // This path finishes synchronously, so no await is needed here.
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(picture.getAbsolutePath(), result.getStringExtra(ImageProcessActivity.KEY_PROCESSED_PATH));
        assertTrue(!new File(saved).exists());

        // without a picture path the screen says so and closes
        ImageProcessActivity none = open("", saved);
        assertTrue(none.isFinishing());
        assertEquals("图片路径不能为空", ShadowToast.getTextOfLatestToast());
    }
}
