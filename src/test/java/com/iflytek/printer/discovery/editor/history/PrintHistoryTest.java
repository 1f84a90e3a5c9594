/*
 * Covers the history screen of printed editor papers. A timetable printed through TimeTableTest's
 * helpers appears in the list, reprints byte for byte through FakePrinter and is deleted along
 * with its file. Papers written straight into the app's creativePaper directory with a
 * sequence.txt are listed, selected in manage mode and all deleted. The tests read the history
 * activity's deleteDialog and items directly, and a new CreativePaperStorage rereads what is
 * stored. setUp and tearDown clear the discovery singletons and the printer connection, so each
 * test starts alone.
 */
package com.iflytek.printer.discovery.editor.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.discovery.DiscoveryMaterialManager;
import com.iflytek.printer.discovery.DiscoveryResCache;
import com.iflytek.printer.discovery.editor.TimeTableEditActivity;
import com.iflytek.printer.discovery.editor.TimeTableTest;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.user.UserTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** The print history of the editors' papers: what was printed, reprinted, selected and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePrinter.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintHistoryTest extends UserTestBase {

    /**
     * Used for string resources and for the private creativePaper directory the history reads.
     */
    private Application app;
    private FakePrinter fake;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        fake = new FakePrinter();
        DiscoveryMaterialManager.instance = null;
        DiscoveryResCache.instance = null;
        // Robolectric grants the storage-write permission up front, so the app's permission checks
        // pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // PrinterManager is shared by the whole process, so its connection is dropped before the
        // next test.
        PrinterManager.getInstance().disconnect();
        DiscoveryMaterialManager.instance = null;
        DiscoveryResCache.instance = null;
    }

    /**
     * Measures and lays out the list at 1080 by 1920 so its rows are bound and getChildAt returns
     * them. It is called again after each state change so the rows show the new state.
     */
    private static RecyclerView laidOut(CreativePaperHistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void confirmDelete(CreativePaperHistoryActivity history) {
        // Delete first opens a confirmation dialog, which must be showing before its positive
        // button is touched.
        history.findViewById(R.id.tv_delete).performClick();
        assertTrue(history.deleteDialog.isShowing());
        Touch.at(history.deleteDialog.findViewById(R.id.tv_positive));
    }

    @Test
    public void aPrintedTimetableIsInTheHistoryToReprintAndDelete() throws Exception {
        // Connected before printing, so the first print and the later reprint go over the same
        // connection.
        fake.connect(80);
        TimeTableEditActivity editor = TimeTableTest.openTimeTable(server);
        editor.cellViews.get(0).performClick();
        TimeTableTest.type(editor, "班会");
        PrintPreviewActivity preview = TimeTableTest.print(editor);
        // These rows are kept to compare against the reprint below.
        byte[] printed = TimeTableTest.printedPage(fake, preview);
        // Back from the preview returns to the editor, where the history button is.
        preview.findViewById(R.id.navigationbar_back).performClick();

        editor.findViewById(R.id.show_history).performClick();
        CreativePaperHistoryActivity history = started(editor, CreativePaperHistoryActivity.class);
        RecyclerView list = laidOut(history);
        // One printed paper gives one history entry, so the empty-state view stays hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, history.findViewById(R.id.no_content).getVisibility());
        View paper = list.getChildAt(0);
        // Each row shows a non-empty label and a loaded picture of the paper.
        assertTrue(((TextView) paper.findViewById(R.id.text_view)).getText().length() > 0);
        assertNotNull(((BitmapDrawable) ((ImageView) paper.findViewById(R.id.img_view)).getDrawable()).getBitmap());
        // The selection checkbox is hidden outside manage mode.
        assertEquals(View.GONE, paper.findViewById(R.id.select_cell).getVisibility());

        // a paper tapped is printed again, on the same connection, as it was
        paper.performClick();
        PrintPreviewActivity again = started(history, PrintPreviewActivity.class);
        ShadowLooper.idleMainLooper();
        // The reprint sends the same rows of dots as the first print, so the saved paper is
        // exactly the picture that was printed.
        assertArrayEquals(printed, TimeTableTest.printedPage(fake, again));
        again.findViewById(R.id.navigationbar_back).performClick();
        // Reprinting from the history adds no new entry.
        assertEquals(1, list.getAdapter().getItemCount());
        history.findViewById(R.id.navigationbar_back).performClick();
        assertTrue(history.isFinishing());

        // opened again, managed: selected and deleted
        editor.findViewById(R.id.show_history).performClick();
        history = started(editor, CreativePaperHistoryActivity.class);
        TextView manage = history.findViewById(R.id.navigationbar_manager);
        // Manage switches its label to cancel and shows the bottom bar; delete stays disabled
        // until a paper is selected.
        manage.performClick();
        assertEquals(app.getString(R.string.manage_word_cancel), manage.getText().toString());
        assertEquals(View.VISIBLE, history.findViewById(R.id.bottom_control).getVisibility());
        assertFalse(history.findViewById(R.id.tv_delete).isEnabled());
        list = laidOut(history);
        // Laid out again so the rows show the checkboxes of manage mode.
        paper = list.getChildAt(0);
        assertEquals(View.VISIBLE, paper.findViewById(R.id.select_cell).getVisibility());
        // In manage mode a tap toggles the paper's selection instead of reprinting it.
        paper.performClick();
        assertTrue(((CheckBox) paper.findViewById(R.id.select_cell)).isChecked());
        assertTrue(history.findViewById(R.id.tv_delete).isEnabled());
        // The path is read before deleting, while the item still exists, so the file's removal can
        // be checked afterwards.
        String path = history.items.get(0).path;
        confirmDelete(history);

        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(new File(path).exists());
        // A new storage object rereads the saved papers, so this shows the deletion was persisted
        // and not only dropped from the list.
        assertEquals(0, new CreativePaperStorage(app).getItems().size());
    }

    /** Papers saved before, as the preview saves them: pictures named in sequence.txt. */
    private void savedPapers(String... names) throws Exception {
        // The same private directory the history reads from, so papers written here appear as if
        // the preview had saved them.
        File dir = app.getDir("creativePaper", Context.MODE_PRIVATE);
        for (String name : names) {
            // A plain white PNG for each name; only the file's presence and name matter to the
            // list.
            Bitmap bitmap = Bitmap.createBitmap(384, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // sequence.txt lists the names one per line, in the order given.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sequence.txt"))) {
            out.write(String.join("\n", names).getBytes());
        }
    }

    @Test
    public void anEmptyHistorySaysSoAndCannotBeManaged() {
        // Built with no papers saved; setup() takes the activity through create, start and resume.
        CreativePaperHistoryActivity history = Robolectric.buildActivity(CreativePaperHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_content).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.recyclerView).getVisibility());
        // With nothing listed, manage mode cannot be entered.
        assertFalse(history.findViewById(R.id.navigationbar_manager).isEnabled());
    }

    @Test
    public void deletingAllLeavesAnEmptyHistoryOutOfManaging() throws Exception {
        savedPapers("2026.12.17 08.00.00", "2026.12.16 08.00.00");
        CreativePaperHistoryActivity history = Robolectric.buildActivity(CreativePaperHistoryActivity.class).setup().get();
        RecyclerView list = laidOut(history);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first name in sequence.txt is shown in the first row.
        assertEquals("2026.12.17 08.00.00", ((TextView) list.getChildAt(0).findViewById(R.id.text_view)).getText().toString());

        TextView manage = history.findViewById(R.id.navigationbar_manager);
        manage.performClick();
        CheckBox all = history.findViewById(R.id.bottom_checkbox);
        // Select-all checks every paper at once.
        all.performClick();
        assertTrue(all.isChecked());
        // one paper unselected again unchecks select-all
        laidOut(history).getChildAt(1).performClick();
        assertFalse(all.isChecked());
        all.performClick();
        // Checked through items rather than through the rows, which may not all be bound.
        assertTrue(history.items.stream().allMatch(paper -> paper.selected));
        confirmDelete(history);

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_content).getVisibility());
        // Deleting every paper ends manage mode: the bottom bar hides, the label returns to
        // manage, and manage is disabled as on an empty history.
        assertEquals(View.GONE, history.findViewById(R.id.bottom_control).getVisibility());
        assertEquals(app.getString(R.string.manage_word), manage.getText().toString());
        assertFalse(manage.isEnabled());
        assertEquals(0, new CreativePaperStorage(app).getItems().size());
        // The filter counts only .png files, so sequence.txt is not counted; every picture file
        // must be gone.
        assertEquals(0, app.getDir("creativePaper", Context.MODE_PRIVATE).list((dir, name) -> name.endsWith(".png")).length);
    }
}
