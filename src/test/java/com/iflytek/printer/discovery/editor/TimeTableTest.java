/*
 * Drives the timetable editor end to end. openTimeTable stores a one-category shop holding a
 * 2-by-3 template, taps it from the main screen and waits for the editor. Cells are filled by
 * typing, by the quick picks or by the course panel, and print opens the preview. printedPage then
 * presses print there and reads the bytes FakePrinter receives. inkIn compares the drawn picture
 * with the editor's cell views to tell filled cells from empty ones. setUp and tearDown clear the
 * discovery singletons, and tearDown drops the printer connection, so tests share no state.
 */
package com.iflytek.printer.discovery.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.discovery.DiscoveryMaterialManager;
import com.iflytek.printer.discovery.DiscoveryResCache;
import com.iflytek.printer.discovery.DiscoveryTest;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.user.UserTestBase;
import com.iflytek.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The timetable editor, opened from the discovery tab: cells filled in and printed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePrinter.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeTableTest extends UserTestBase {

    /**
     * Created fresh in setUp; only the tests that print call connect(80), and they do so before
     * opening the editor.
     */
    private FakePrinter fake;

    @Before
    public void setUp() throws Exception {
        fake = new FakePrinter();
        DiscoveryMaterialManager.instance = null;
        DiscoveryResCache.instance = null;
        // Robolectric's application shadow grants the storage-write permission, so the app's
        // permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // PrinterManager is a process-wide instance, so its connection to FakePrinter must be
        // dropped or the next test would start already connected.
        PrinterManager.getInstance().disconnect();
        DiscoveryMaterialManager.instance = null;
        DiscoveryResCache.instance = null;
    }

    /** From the start: the discovery tab offers a timetable of 2 rows and 3 columns; it is opened. */
    public static TimeTableEditActivity openTimeTable(BackendServer server) {
        // A table of 2 rows by 3 columns, which gives the 6 cell views the first test counts.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("templateEditPic", server.getBaseUrl() + "/discovery/img/timetable.png");
        info.put("templateRows", 2);
        info.put("templateColumns", 3);
        info.put("imageFrame", DiscoveryTest.frame(0, 0, 120, 80));
        info.put("editFrame", DiscoveryTest.frame(10, 10, 100, 60));
        Map<String, Object> table = new LinkedHashMap<>();
        table.put("type", 4);
        table.put("templateInfo", info);
        Map<String, Object> plans = DiscoveryTest.category("课程表");
        plans.put("images", List.of(table));
        // Replaces the whole shop with this single category, so tapTheOnlyMaterial can only reach
        // this timetable.
        server.store().map("discovery").put("shop", List.of(plans));

        MainActivity main = DiscoveryTest.tapTheOnlyMaterial();
        TimeTableEditActivity editor = started(main, TimeTableEditActivity.class);
        // Print becomes enabled and cellViews is filled in asynchronously; waiting for both lets
        // callers click cells straight away.
        await(() -> editor.printButton.isEnabled() && editor.cellViews != null);
        return editor;
    }

    /** Types into the selected cell and confirms with the input bar's done button. */
    public static void type(TimeTableEditActivity editor, String text) {
        editor.inputView.setText(text);
        // The done button commits the text. On success the editor selects the next cell; a refused
        // entry leaves the cell empty and selected.
        editor.findViewById(R.id.action_button).performClick();
    }

    /** Presses print in the editor; the preview of the drawn timetable opens. */
    public static PrintPreviewActivity print(TimeTableEditActivity editor) {
        editor.printButton.performClick();
        PrintPreviewActivity preview = started(editor, PrintPreviewActivity.class);
        // Drains work posted on the main looper while the preview starts, so callers see it fully
        // set up.
        ShadowLooper.idleMainLooper();
        return preview;
    }

    /** Pixels inside a cell, off its lines, that differ from the cell's own background. */
    private static int inkIn(TimeTableEditActivity editor, Bitmap drawn, int cell) {
        // inkIn scans only the inside of a cell: its rectangle is the view's bounds shifted by its
        // parent's left and top.
        TextView view = editor.cellViews.get(cell);
        View container = (View) view.getParent();
        // The px_6 dimension plus 2 pixels keeps the scan clear of the grid lines drawn along each
        // cell's edges.
        int inset = editor.getResources().getDimensionPixelOffset(R.dimen.px_6) + 2;
        int left = container.getLeft() + view.getLeft() + inset;
        int top = container.getTop() + view.getTop() + inset;
        // The pixel at the inset top-left corner counts as the cell's background; every pixel
        // differing from it counts as ink, so an empty cell yields 0.
        int paper = drawn.getPixel(left, top);
        int ink = 0;
        // The right and bottom bounds are inset by the same amount and are exclusive. With a
        // parent left of 20, a view spanning 0 to 100 and an inset of 8, x runs from 28 to 111.
        for (int x = left; x < container.getLeft() + view.getRight() - inset; x++) {
            for (int y = top; y < container.getTop() + view.getBottom() - inset; y++) {
                if (drawn.getPixel(x, y) != paper) {
                    ink++;
                }
            }
        }
        return ink;
    }

    private static String loadingText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.loading_dialog_content);
        // Returns an empty string while no dialog is showing or it has no loading text, so waitFor
        // keeps polling instead of failing.
        return dialog.isShowing() && text != null ? text.getText().toString() : "";
    }

    /** Reads one printed page: set-up, the page's rows of dots, feed; returns the page's rows. */
    public static byte[] printedPage(FakePrinter fake, PrintPreviewActivity preview) throws Exception {
        // Print sends the first preview bitmap; its height fixes how many bytes FakePrinter must
        // deliver.
        preview.findViewById(R.id.to_print).performClick();
        Bitmap page = preview.previewAdapter.bitmaps.get(0);
        // 14 set-up bytes, an 8-byte header, 48 bytes for each row of dots (384 dots at 8 per
        // byte) and 6 trailing bytes. A 300-row page gives 14 + 8 + 14400 + 6 = 14428.
        byte[] sent = fake.read(14 + 8 + 48 * page.getHeight() + 6);
        // The header ends with the height, low byte first: 300 rows gives 44, then 1.
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0, 48, 0, (byte) page.getHeight(), (byte) (page.getHeight() >> 8)},
                Arrays.copyOfRange(sent, 14, 22));
        // Waits until the loading dialog reports the print as finished, so the preview is idle
        // before the next step.
        FakePrinter.waitFor(() -> "打印完成".equals(loadingText()));
        assertEquals(0x1B, sent[sent.length - 3]);
        // Returns only the row bytes, from index 22 where the header ends up to the 6 trailing
        // bytes.
        return Arrays.copyOfRange(sent, 22, sent.length - 6);
    }

    @Test
    public void aFilledInTimetablePrintsWhatWasEntered() throws Exception {
        // a junior school pupil, signed in: the courses offered are theirs
        registerUser("13800138000", "小明", "07", "04");
        signIn("13800138000");
        // Connected before the editor opens, because this test goes on to print.
        fake.connect(80);
        TimeTableEditActivity editor = openTimeTable(server);
        // 2 rows times 3 columns.
        assertEquals(6, editor.cellViews.size());
        assertTrue(editor.subjects.contains("物理"));
        assertTrue(editor.subjects.contains("思想品德"));

        // typed into the first cell; the next one is selected
        editor.cellViews.get(0).performClick();
        assertEquals(View.VISIBLE, editor.inputContainer.getVisibility());
        type(editor, "班会");
        assertEquals("班会", editor.cellViews.get(0).getText().toString());
        // A confirmed entry moves the selection to the next cell in order.
        assertSame(editor.cellViews.get(1), editor.selectedCell);

        // the second from the quick picks above the input
        RecyclerView picks = editor.findViewById(R.id.recyclerView);
        // The list is measured and laid out at 1080 by 200 so its item views are bound and
        // getChildAt(1) returns the second pick.
        picks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        picks.layout(0, 0, 1080, 200);
        picks.getChildAt(1).findViewById(R.id.text_view).performClick();
        // Pick positions follow editor.subjects, so pick 1 writes subjects.get(1) into the second
        // cell, which is now selected.
        assertEquals(editor.subjects.get(1), editor.cellViews.get(1).getText().toString());

        // the third from the course panel, which takes the keyboard's place
        editor.findViewById(R.id.book_text_search).performClick();
        // Advances the main looper by 200 ms so delayed work that swaps the input bar for the
        // course panel has run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, editor.inputContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.candidateContainer.getVisibility());
        ((TagLayout) editor.findViewById(R.id.candidate_course)).getChildAt(2).performClick();
        assertEquals(editor.subjects.get(2), editor.cellViews.get(2).getText().toString());

        PrintPreviewActivity preview = print(editor);
        Bitmap drawn = BitmapFactory.decodeFile(preview.getIntent().getStringExtra("data"));
        // Only cells 0 to 2 were filled, and each must show drawn text.
        for (int cell = 0; cell < 3; cell++) {
            assertTrue("cell " + cell + " is drawn with its course", inkIn(editor, drawn, cell) > 0);
        }
        // Cell 3 was never filled, so nothing may be drawn inside it.
        assertEquals(0, inkIn(editor, drawn, 3));
        // Called for its assertions: the page must reach FakePrinter in the expected byte layout,
        // and the print must finish.
        printedPage(fake, preview);
    }

    @Test
    public void anEmptyTimetablePrintsItsGrid() throws Exception {
        fake.connect(80);
        TimeTableEditActivity editor = openTimeTable(server);
        PrintPreviewActivity preview = print(editor);
        Bitmap drawn = BitmapFactory.decodeFile(preview.getIntent().getStringExtra("data"));
        // With nothing entered, no cell has ink inside its inset area.
        for (int cell = 0; cell < 6; cell++) {
            assertEquals(0, inkIn(editor, drawn, cell));
        }
        byte[] rows = printedPage(fake, preview);
        // the grid's lines are printed
        int dots = 0;
        // b & 0xFF turns the signed byte into 0 to 255 before counting set bits. Without the mask,
        // (byte) 0xF0 would count 28 bits instead of 4.
        for (byte b : rows) {
            dots += Integer.bitCount(b & 0xFF);
        }
        assertTrue(dots > 0);
    }

    @Test
    public void aCourseOfMoreThanSixCharactersIsRefused() throws Exception {
        TimeTableEditActivity editor = openTimeTable(server);
        editor.cellViews.get(0).performClick();
        type(editor, "综合实践活动课");
        // "综合实践活动课" is seven characters, one over the limit.
        assertEquals("最多输入6个字", lastToast());
        // The refused text is not written, and the selection stays on the same cell.
        assertEquals("", editor.cellViews.get(0).getText().toString());
        assertSame(editor.cellViews.get(0), editor.selectedCell);

        // the last cell confirmed ends the editing
        editor.cellViews.get(5).performClick();
        type(editor, "自习");
        assertEquals("自习", editor.cellViews.get(5).getText().toString());
        assertEquals(null, editor.selectedCell);
        assertEquals(View.GONE, editor.inputContainer.getVisibility());
    }
}
