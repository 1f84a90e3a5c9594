package com.iflytek.printer.learn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.user.UserTestBase;

import com.iflytek.printer.R;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Signed in, on the learn tab: opens its entries and reads what their screens show. */
public abstract class LearnPartTestBase extends UserTestBase {
    protected static final String PHONE = "13900002222";
    protected MainActivity main;
    protected LearnFragment learn;

    @Before
    public void openLearnTab() {
        server.reset();
        receivedBefore = server.received().size();
        registerUser(PHONE, "Ann", gradeAndPhase()[0], gradeAndPhase()[1]);
        signIn(PHONE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        learn = (LearnFragment) main.currentFragment;
    }

    /** The signed-in learner's grade and phase codes. */
    protected String[] gradeAndPhase() {
        return new String[]{"07", "04"};
    }

    /** Taps the grid entry at index (in the grid's order) and opens the screen it starts. */
    protected <T extends Activity> T entry(int index, Class<T> screen) {
        ((ViewGroup) learn.gridView.getChildAt(index / 4)).getChildAt(index % 4).performClick();
        return started(main, screen);
    }

    public static void awaitText(Activity activity, String text) {
        awaitText(activity.getWindow().getDecorView(), text);
    }

    /** Waits until a shown text under root holds text. */
    protected static void awaitText(View root, String text) {
        await(() -> texts(root).stream().anyMatch(v -> v.getText().toString().contains(text)));
    }

    /** The shown TextView under root whose text is text, or null. */
    protected static TextView shown(View root, String text) {
        for (TextView v : texts(root)) {
            if (text.contentEquals(v.getText())) {
                return v;
            }
        }
        return null;
    }

    /** Taps the shown text (or the row holding it), once it shows. */
    protected static void tap(View root, String text) {
        await(() -> shown(root, text) != null);
        View v = shown(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Connects the app to the test printer (tests name FakePrinter.Device in their shadows). */
    public static FakePrinter connectPrinter() throws Exception {
        FakePrinter printer = new FakePrinter();
        PrinterManager.getInstance().print(FakePrinter.ADDRESS);
        printer.answerConnection(80);
        FakePrinter.waitFor(() -> PrinterManager.getInstance().getPrinter() != null
                && PrinterManager.getInstance().getPrinter().isConnected());
        return printer;
    }

    @After
    public void disconnectPrinter() {
        PrinterManager.getInstance().disconnect();
    }

    /** Prints what the preview shows: the printer receives each page's raster rows (returned), then the job ends. */
    public static byte[] printsOn(FakePrinter printer, PrintPreviewActivity preview) throws Exception {
        await(() -> preview.previewAdapter.bitmaps != null && !preview.previewAdapter.bitmaps.isEmpty());
        preview.findViewById(R.id.to_print).performClick();
        int size = 14 + 6;
        for (Bitmap page : preview.previewAdapter.bitmaps) {
            size += 8 + page.getWidth() / 8 * page.getHeight();
        }
        byte[] sent = printer.read(size);
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0}, Arrays.copyOfRange(sent, 14, 18));
        FakePrinter.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(R.id.loading_dialog_content);
            return text != null && "打印完成".contentEquals(text.getText());
        });
        return sent;
    }

    /** The error page says the network error; its words and 重新加载 stand centred under its picture. */
    public static void networkErrorCentred(View page) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = page.findViewById(R.id.no_result_text);
        assertEquals(page.getContext().getString(R.string.str_common_network_error_hint), text.getText().toString());
        View picture = page.findViewById(R.id.no_result_img);
        for (TextView words : new TextView[]{text, page.findViewById(R.id.no_result_action)}) {
            Layout line = words.getLayout();
            float middle = words.getLeft() + words.getTotalPaddingLeft() + (line.getLineLeft(0) + line.getLineRight(0)) / 2;
            assertEquals(words.getText() + " centred", (picture.getLeft() + picture.getRight()) / 2f, middle, 1f);
        }
    }

    /** The first shown view with id under root, or null. */
    protected static View shownView(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shownView(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static List<TextView> texts(View v) {
        List<TextView> found = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            found.add((TextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }
}
