/*
 * Draws one fixed poem into the preview's word layout through PoetryDetailItem with a bit mask of
 * chosen parts, then checks which sections are visible and what they say. Three masks are tried:
 * the poem with its notes, the poet alone, and nothing at all.
 */
package com.iflytek.printer.printsomething;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.poetryworld.detail.entity.PoetryDetailData;
import com.iflytek.printer.printsomething.view.item.PoetryDetailItem;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The parts of a poem that the print preview draws: only those chosen, under their headings. */
@RunWith(RobolectricTestRunner.class)
public class PrintedPartsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the same poem on every call and binds a freshly inflated page to it, so one mask's
     * result can't carry over into the next.
     */
    private LinearLayout drawn(int chosen) {
        PoetryDetailData poem = new PoetryDetailData();
        poem.setTitle("静夜思");
        poem.setDynasty("唐");
        poem.setPoet("李白");
        poem.setPoemDetailResource(List.of("床前明月光，", "疑是地上霜。"));
        // ExplainsBean is an inner class, so it needs an instance of PoetryDetailDataModel to be
        // created.
        PoetryDetailDataModel.ExplainsBean explain = new PoetryDetailDataModel().new ExplainsBean();
        explain.word_explain = "床：井栏。";
        explain.explain = "明亮的月光洒在井栏上。";
        poem.setExplains(List.of(explain));
        poem.setAppreciate("思乡之作。");
        poem.setPoetInfo("李白，唐代诗人。");
        // Inflated without a parent, so the page stands alone and is never attached to a window.
        LinearLayout page = (LinearLayout) LayoutInflater.from(app).inflate(R.layout.layout_preview_word, null, false);
        new PoetryDetailItem(poem, null).bindView(page, chosen, 1f);
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void onlyTheChosenPartsOfAPoemAreDrawnUnderTheirHeadings() {
        // the poem and its notes chosen
        LinearLayout page = drawn(1 | 2);
        // The page holds a single child after binding.
        assertEquals(1, page.getChildCount());
        // Dynasty in brackets, a space, then the poet.
        assertEquals("[唐] 李白", text(page, R.id.poetry_other_title));
        // The lines of the poem are joined by newlines.
        assertEquals("床前明月光，\n疑是地上霜。", text(page, R.id.content_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.annotation_layout).getVisibility());
        assertEquals(app.getString(R.string.print_poetry_annotation), text(page, R.id.annotation_title));
        // Each note is its word explanation after a ◉ mark and a space; the explain text doesn't
        // appear here.
        assertEquals("\u25C9 床：井栏。", text(page, R.id.annotation_tv));
        // Parts outside the mask are hidden, and so is the empty view, because something was
        // chosen.
        assertEquals(View.GONE, page.findViewById(R.id.translation_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.author_info_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.empty_view).getVisibility());

        // the poet alone
        page = drawn(0x10);
        // Bit 1 isn't set, so the poem itself is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.content_layout).getVisibility());
        assertEquals(app.getString(R.string.print_poetry_author), text(page, R.id.author_info_title));
        assertEquals("李白，唐代诗人。", text(page, R.id.author_info_tv));

        // nothing chosen
        page = drawn(0);
        // With a mask of 0, only the empty view is shown, with the nothing-chosen text.
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
        assertEquals(app.getString(R.string.print_nothing_chosen), text(page, R.id.empty_view));
    }
}
