/*
 * Exercises the print preview with native graphics, so photos are decoded, turned and scaled for
 * real, and with FakePrinter as the Bluetooth printer, so the bytes the app sends can be read
 * back. Each photo is a PNG written to the cache directory and opened through an intent carrying
 * its type, path and the extra bundle. Tests that print connect first, then read the whole job
 * with fake.read before waiting on the loading dialog, because read blocks until every expected
 * byte has arrived. tearDown disconnects the shared PrinterManager.
 */
package com.iflytek.printer.printsomething;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printerconnect.scan.view.ScanPrinterActivity;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** The print preview: what it shows, printing it on the printer, and when there is no printer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePrinter.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintPreviewTest {

    private Application app;
    private FakePrinter fake;
    /**
     * One bundle for each test instance, filled in setUp and passed with every preview this test
     * opens.
     */
    private final Bundle extra = new Bundle();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        fake = new FakePrinter();
        // Every preview here is opened with source 2 in its extra bundle.
        extra.putInt("source", 2);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        PrinterManager.getInstance().disconnect();
    }

    /** A photo, wider than high, with a black square in its top left corner. */
    private String photo() throws Exception {
        // 200 by 100 with a 50 by 50 square, so the square covers the full height of the top
        // quarter of the width.
        return photo(200, 100);
    }

    private String photo(int width, int height) throws Exception {
        // A new Paint fills in black, so the rectangle is a solid black square on a white ground.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        new Canvas(bitmap).drawRect(0, 0, 50, 50, new Paint());
        // Always the same file name, so each call overwrites the previous photo.
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so black and white reach the preview exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Opens the preview directly instead of going through launch().
     */
    private Intent previewOf(String path) {
        return new Intent(app, PrintPreviewActivity.class)
                .putExtra("type", PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE)
                .putExtra("data", path)
                .putExtra("extra", extra);
    }

    private void connectPrinter() throws Exception {
        // Sends the print request to ADDRESS, answers with battery 80 and waits until the
        // manager's printer reports that it is connected.
        fake.connect(80);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(id);
        // Returns an empty string while the latest dialog is hidden or has no such view, so a
        // waitFor poll keeps polling instead of failing.
        return dialog.isShowing() && text != null ? text.getText().toString() : "";
    }

    private static int look(Dialog dialog, int id) {
        // The text colour marks a choice: white words are the chosen look.
        return ((TextView) dialog.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void aPhotoIsPreviewedAlongThePaperAndPrintedUntilDone() throws Exception {
        connectPrinter();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch() only records the intent on the host, and the preview is then built from it.
        PrintPreviewActivity.launch(host, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE, photo(), extra, null);
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs the work that loading the photo posted to the main looper.
        ShadowLooper.idleMainLooper();

        // turned a quarter to run along the paper, at the print head's 384 dots
        Bitmap page = preview.previewAdapter.bitmaps.get(0);
        // The 100 px height becomes the 384-dot width, a scale of 3.84, so the 200 px width
        // becomes 768 rows.
        assertEquals(384, page.getWidth());
        assertEquals(768, page.getHeight());
        assertEquals(9.6, preview.paperLength, 0.001);
        assertEquals("9.6", ((TextView) preview.findViewById(R.id.paper_length)).getText().toString());

        // With a printer connected, the click starts printing at once.
        preview.findViewById(R.id.to_print).performClick();
        assertEquals("正在打印", dialogText(R.id.loading_dialog_content));
        // 14 bytes before the image, an 8-byte raster header, 48 bytes (384 dots) for each of the
        // 768 rows and 6 bytes after, 36892 in all.
        byte[] sent = fake.read(14 + 8 + 48 * 768 + 6);
        // GS v 0 in ESC/POS: mode 0, 48 bytes wide (xL 48, xH 0) and 3 × 256 = 768 rows high (yL
        // 0, yH 3).
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0, 48, 0, 0, 3}, Arrays.copyOfRange(sent, 14, 22));
        // the square, turned, is in the top right corner: row 0 ends in black dots, starts in white
        assertEquals(0, sent[22]);
        // Byte 22 opens row 0 and byte 69 closes it; set bits are black dots, and the square's 192
        // dots fill the right end of the row.
        assertEquals((byte) 0xFF, sent[22 + 47]);

        // The job counts as done only after the whole job has been read.
        FakePrinter.waitFor(() -> "打印完成".equals(dialogText(R.id.loading_dialog_content)));
    }

    @Test
    public void theChosenDensityStartsEachPrintDarkerForBold() throws Exception {
        connectPrinter();
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, previewOf(photo())).setup().get();
        byte[][] sent = new byte[3][];
        int[] choices = {R.id.thick_low, R.id.thick_normal, R.id.thick_bold};
        for (int i = 0; i < 3; i++) {
            Touch.at(preview.findViewById(R.id.navigationbar_setting));
            Dialog settings = ShadowDialog.getLatestDialog();
            // the saved density (正常 at first) wears the chosen look, white words on blue, until another is touched
            int saved = choices[i == 0 ? 1 : i - 1];
            // The first pass finds the default 正常 saved; each later pass finds the choice saved in
            // the pass before.
            assertEquals(Color.WHITE, look(settings, saved));
            // so does the orientation (横向 for this wide photo); − at 1 copy reads greyed, + does not
            assertEquals(Color.WHITE, look(settings, R.id.print_her));
            // The minus and plus buttons differ in colour while the count is 1.
            assertNotEquals(look(settings, R.id.count_plus), look(settings, R.id.count_min));
            Touch.at(settings.findViewById(choices[i]));
            assertEquals(Color.WHITE, look(settings, choices[i]));
            assertNotEquals(Color.WHITE, look(settings, saved));
            Touch.at(settings.findViewById(R.id.print_save));
            Touch.at(preview.findViewById(R.id.to_print));
            // Each job is read whole before the next print, so the three jobs don't run together.
            sent[i] = fake.read(14 + 8 + 48 * 768 + 6);
            FakePrinter.waitFor(() -> "打印完成".equals(dialogText(R.id.loading_dialog_content)));
        }
        // ESC @, then DC2 # with the density: 3 for 浅, 4 for 正常, 5 for 深; the rest is the same
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(new byte[]{0x1B, 0x40, 0x12, 0x23, (byte) (3 + i)}, Arrays.copyOf(sent[i], 5));
        }
        // Only the density byte differs between the jobs, so once it matches, the light and bold
        // jobs must be identical.
        sent[2][4] = 3;
        assertArrayEquals(sent[0], sent[2]);
    }

    @Test
    public void aShortPagesPreviewEndsInALowStrip() throws Exception {
        // A square photo isn't wider than high: its page is 384 dots wide and 384 high.
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, previewOf(photo(100, 100))).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(384, preview.previewAdapter.bitmaps.get(0).getHeight());
        // after the page: the paper's end, a strip across the screen
        View end = preview.previewList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_content);
        // The strip is a view holder at adapter position 2.
        assertTrue(end.isShown());
        assertEquals(preview.previewList.getWidth(), end.getWidth());
        // Less than a sixth as high as it is wide.
        assertTrue(end.getHeight() + " high", end.getHeight() * 6 < end.getWidth());
    }

    @Test
    public void aPhotoTooLongForThePaperSaysSoAndCannotBePrinted() throws Exception {
        // A photo forty times as high as it is wide.
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, previewOf(photo(10, 400))).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(preview.tooLongDialog.isShowing());
        // The print button is disabled as well as the warning being shown.
        assertFalse(preview.findViewById(R.id.to_print).isEnabled());
    }

    @Test
    public void aFileThatIsNoPictureOpensThePreviewAndSaysSo() throws Exception {
        File file = new File(app.getCacheDir(), "note.txt");
        // Text bytes under a file name the preview is asked to treat as an image.
        Files.write(file.toPath(), "no picture".getBytes());
        Robolectric.buildActivity(PrintPreviewActivity.class, previewOf(file.getPath())).setup();
        ShadowLooper.idleMainLooper();
        // The screen still opens, and the failure shows only as a toast.
        assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printingWithNoPrinterAsksToConnectOne() throws Exception {
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, previewOf(photo())).setup().get();
        ShadowLooper.idleMainLooper();
        // No connectPrinter here, so the manager holds no connected printer.
        preview.findViewById(R.id.to_print).performClick();
        assertEquals(ScanPrinterActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        // The scan screen is only recorded, never built, so no socket has been made.
        assertTrue(fake.socket() == null);
    }

    @Test
    public void aCoverOpenedWhilePrintingShowsWhatToDo() throws Exception {
        connectPrinter();
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, previewOf(photo())).setup().get();
        ShadowLooper.idleMainLooper();
        preview.findViewById(R.id.to_print).performClick();
        // Reads the whole job so that the app has finished writing before the printer reports.
        fake.read(14 + 8 + 48 * 768 + 6);

        // send returns once the app has taken both bytes from the socket.
        fake.send(new byte[]{3, -87});
        String title = app.getString(R.string.print_prevew_error_open_title);
        // Every shown dialog is searched, not only the latest, and the one wanted is found by its
        // title.
        FakePrinter.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog ->
                dialog.findViewById(R.id.title) != null
                        && title.equals(((TextView) dialog.findViewById(R.id.title)).getText().toString())));
    }
}
