package com.iflytek.printer.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;
import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.mathpractice.home.view.MathPracticeHomeActivity;
import com.iflytek.printer.mathpractice.home.view.MathPracticeSelectGradeBookActivity;
import com.iflytek.printer.mathpractice.practice.view.MathPracticeDetailActivity;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;

import com.iflytek.stub.server.StubResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Math practice: a practice made for a chosen grade and rule, and printed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePrinter.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MathPracticeTest extends LearnPartTestBase {

    private static Map<String, Object> named(String name, String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> rule(String code, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        return m;
    }

    @Test
    public void aPracticeOfAChosenGradesRulePrints() throws Exception {
        List<Object> outline = Arrays.asList(
                named("一年级", "books", Arrays.asList(named("上册", "rules", Arrays.asList(rule("add10", "10以内加法"))))),
                named("二年级", "books", Arrays.asList(named("上册", "rules", Arrays.asList(rule("add20", "20以内加法"))),
                        named("下册", "rules", Arrays.asList(rule("mul9", "表内乘法"))))));
        server.store().map("mathpractice").put("outline", outline);
        FakePrinter printer = connectPrinter();
        MathPracticeHomeActivity home = entry(5, MathPracticeHomeActivity.class);
        awaitText(home, "10以内加法");
        home.findViewById(R.id.mp_grade_container).performClick();
        Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
        MathPracticeSelectGradeBookActivity picker = started(home, MathPracticeSelectGradeBookActivity.class);
        ViewGroup second = (ViewGroup) shown(picker.getWindow().getDecorView(), "二年级").getParent();
        tap(second.findViewById(R.id.tag_candidate), "下册");
        picker.findViewById(R.id.save_button).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // the screen takes no tap within 500 ms of the last
        Thread.sleep(600);
        tap(home, "表内乘法");
        MathPracticeDetailActivity practice = started(home, MathPracticeDetailActivity.class);
        await(() -> practice.findViewById(R.id.mp_content_view).isShown());
        formulasAtTextSize(practice.findViewById(R.id.mp_content_view));
        List<HtmlTextView> shown = new ArrayList<>();
        collect(practice.findViewById(R.id.mp_content_view), shown);
        practice.findViewById(R.id.mp_print).performClick();
        PrintPreviewActivity preview = started(practice, PrintPreviewActivity.class);
        // the printed page is drawn from the preview's off-screen copy of the sums: settled once they are there
        formulasAtTextSize(preview.getWindow().getDecorView());
        settled(preview);
        byte[] sent = printsOn(printer, preview);
        sumsPrinted(preview.getWindow().getDecorView(), sent, preview.previewAdapter.bitmaps.get(0), shown.size());
    }

    /** An outline whose only grade has no books yet still opens. */
    @Test
    public void anOutlineWithoutBooksOpens() {
        server.store().map("mathpractice").put("outline", Arrays.asList(named("一年级", "books", new ArrayList<>())));
        MathPracticeHomeActivity home = entry(5, MathPracticeHomeActivity.class);
        await(() -> home.findViewById(R.id.mp_content_view).isShown());
    }

    /** Waits for the preview to settle: its page stays the same for 2 s (it stops after 1.5 s). */
    private static void settled(PrintPreviewActivity preview) {
        Object[] shown = {null};
        long[] since = {0};
        await(() -> {
            if (preview.previewAdapter.bitmaps != shown[0]) {
                shown[0] = preview.previewAdapter.bitmaps;
                since[0] = System.currentTimeMillis();
            }
            return shown[0] != null && System.currentTimeMillis() - since[0] > 2000;
        });
    }

    /**
     * The printer's raster (one GS v 0 page after the 14 bytes that start the job) holds each of
     * the count sums of the page in black dots: within each sum's place, rows of dots span about
     * its text's height (the glyphs' grey edges print no dots: over 0.4 of it, at most all), and
     * most of the captured page's marked pixels there (darker than a quarter grey) are dots: a sum
     * drawn too thin for its + and = to print keeps under two fifths.
     */
    private static void sumsPrinted(View root, byte[] sent, Bitmap page, int count) {
        List<HtmlTextView> sums = new ArrayList<>();
        collect(root, sums);
        assertEquals(count, sums.size());
        int rowBytes = (sent[18] & 0xFF) | (sent[19] & 0xFF) << 8;
        for (HtmlTextView sum : sums) {
            // the sum's place on the captured page, whose width is the raster's
            int left = 0;
            int top = 0;
            View v = sum;
            for (; !(v.getParent().getParent() instanceof HorizontalScrollView); v = (View) v.getParent()) {
                left += v.getLeft();
                top += v.getTop();
            }
            float scale = rowBytes * 8f / v.getWidth();
            int inkedRows = 0;
            int dots = 0;
            int marked = 0;
            for (int y = (int) (top * scale); y < (int) ((top + sum.getHeight()) * scale); y++) {
                int rowDots = dots;
                for (int x = (int) (left * scale); x < (int) ((left + sum.getWidth()) * scale); x++) {
                    if ((sent[22 + y * rowBytes + x / 8] & (0x80 >> (x % 8))) != 0) {
                        dots++;
                    }
                    int c = page.getPixel(x, y);
                    if (Color.alpha(c) > 127 && Color.red(c) + Color.green(c) + Color.blue(c) < 3 * 192) {
                        marked++;
                    }
                }
                inkedRows += dots > rowDots ? 1 : 0;
            }
            float ink = inkedRows / (sum.getTextSize() * scale);
            assertTrue("printed ink " + ink + " of the text size", ink > 0.4f && ink <= 1f);
            assertTrue(dots + " of " + marked + " marked pixels printed", dots > marked / 2);
        }
    }

    /** Each sum under root is drawn as high as its text: its ink is over half the text size, not above it. */
    private static void formulasAtTextSize(View root) {
        List<HtmlTextView> sums = new ArrayList<>();
        collect(root, sums);
        assertFalse(sums.isEmpty());
        for (HtmlTextView sum : sums) {
            await(() -> sum.getText() instanceof Spanned && formulas(sum).length > 0);
            Bitmap formula = ((BitmapDrawable) formulas(sum)[0].getDrawable2()).getBitmap();
            int top = formula.getHeight();
            int bottom = -1;
            for (int y = 0; y < formula.getHeight(); y++) {
                for (int x = 0; x < formula.getWidth(); x++) {
                    if (Color.alpha(formula.getPixel(x, y)) != 0) {
                        top = Math.min(top, y);
                        bottom = y;
                    }
                }
            }
            float ink = (bottom - top + 1) / sum.getTextSize();
            assertTrue("ink " + ink + " of the text size", ink > 0.5f && ink <= 1f);
        }
    }

    private static ResourceImageSpan[] formulas(HtmlTextView view) {
        return ((Spanned) view.getText()).getSpans(0, view.length(), ResourceImageSpan.class);
    }

    private static void collect(View v, List<HtmlTextView> found) {
        if (v instanceof HtmlTextView) {
            found.add((HtmlTextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /** A failed load shows the network error until retried; 换一批 then brings other sums of the rule. */
    @Test
    public void aFailedLoadShowsTheNetworkErrorUntilRetriedAndARefreshBringsOtherSumsOfTheRule() throws Exception {
        server.filter("/base/", r -> StubResponse.drop());
        MathPracticeHomeActivity home = entry(5, MathPracticeHomeActivity.class);
        DefaultPageView homeError = home.findViewById(R.id.mp_loading_error);
        await(homeError::isShown);
        networkErrorCentred(homeError);
        server.reset();
        Touch.at(homeError.findViewById(R.id.no_result_action));
        awaitText(home, "10以内减法");

        server.filter("/base/", r -> StubResponse.drop());
        tap(home, "10以内减法");
        MathPracticeDetailActivity practice = started(home, MathPracticeDetailActivity.class);
        DefaultPageView error = practice.findViewById(R.id.mp_loading_error);
        await(error::isShown);
        networkErrorCentred(error);

        server.reset();
        Touch.at(error.findViewById(R.id.no_result_action));
        await(() -> practice.findViewById(R.id.mp_content_view).isShown());
        List<String> first = sums(practice);
        // the screen takes no tap within 500 ms of the last
        Thread.sleep(600);
        ImageView refresh = practice.findViewById(R.id.mp_refresh);
        RectF picture = new RectF(refresh.getDrawable().getBounds());
        refresh.getImageMatrix().mapRect(picture);  // 换一批 reads whole on one line on its picture
        TextView word = (TextView) ((ViewGroup) refresh.getParent()).getChildAt(1);
        assertTrue(word.getLineCount() == 1 && word.getLayout().getLineWidth(0) <= picture.width());
        Touch.at(refresh);
        await(() -> !sums(practice).equals(first));
        for (String sum : sums(practice)) { // the larger minus the smaller, within 10
            String[] ab = sum.split("[-=]");
            assertTrue(sum, Integer.parseInt(ab[0]) <= 10 && Integer.parseInt(ab[0]) >= Integer.parseInt(ab[1]));
        }
    }

    /** The LaTeX of the sums the practice shows. */
    private static List<String> sums(MathPracticeDetailActivity practice) {
        List<HtmlTextView> shown = new ArrayList<>();
        collect(practice.findViewById(R.id.mp_exercise_layout), shown);
        List<String> sums = new ArrayList<>();
        for (HtmlTextView sum : shown) {
            sums.add(URLDecoder.decode(sum.getHtmlText().replaceAll(".*data-latex=\"([^\"]*)\".*", "$1"), StandardCharsets.UTF_8));
        }
        return sums;
    }
}
