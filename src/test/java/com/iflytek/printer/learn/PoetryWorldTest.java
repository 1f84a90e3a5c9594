package com.iflytek.printer.learn;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.iflytek.printer.R;
import com.iflytek.printer.poetryworld.allpoets.view.AllPoetsActivity;
import com.iflytek.printer.poetryworld.main.view.PoetryWorldMainActivity;
import com.iflytek.printer.poetryworld.main.view.SelectGradeActivity;
import com.iflytek.printer.poetryworld.searchpoetry.view.SearchPoetryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Poetry world: all poets listed, a grade picked and its poems shown, poems searched. */
@RunWith(RobolectricTestRunner.class)
public class PoetryWorldTest extends LearnPartTestBase {

    @Test
    public void allPoetsAreListedBesideTheIndexBar() {
        PoetryWorldMainActivity poetry = entry(3, PoetryWorldMainActivity.class);
        tap(poetry, poetry.getString(R.string.poetry_check_more_poets));
        AllPoetsActivity all = started(poetry, AllPoetsActivity.class);
        RecyclerView list = all.findViewById(R.id.recycleview);
        awaitText(list, "骆宾王");
        assertTrue(shown(list, "骆宾王").getHeight() > 0);
        assertTrue(list.getWidth() > all.findViewById(R.id.quick_index_bar).getWidth());
    }

    @Test
    public void aPickedGradesPoemsShow() {
        PoetryWorldMainActivity poetry = entry(3, PoetryWorldMainActivity.class);
        awaitText(poetry, "李白");
        shownView(poetry.getWindow().getDecorView(), R.id.modify_grade_iv).performClick();
        SelectGradeActivity grades = started(poetry, SelectGradeActivity.class);
        ViewGroup second = (ViewGroup) shown(grades.getWindow().getDecorView(), "二年级").getParent();
        tap(second.findViewById(R.id.tag_candidate), "下册");
        grades.findViewById(R.id.save_button).performClick();
        assertTrue(grades.isFinishing());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(poetry);
        RecyclerView cards = poetry.findViewById(R.id.content_recycleview);
        await(() -> {
            cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
            return shown(cards, "绝句") != null;
        });
        assertNull(shown(cards, "静夜思"));
    }

    @Test
    public void aSearchListsItsPoemsUnderTheFieldAndSaysWhenNoneIsFound() {
        PoetryWorldMainActivity poetry = entry(3, PoetryWorldMainActivity.class);
        poetry.findViewById(R.id.search_poetry_iv).performClick();
        SearchPoetryActivity search = started(poetry, SearchPoetryActivity.class);
        EditText field = search.findViewById(R.id.poetry_search_edit_text);
        RecyclerView list = search.findViewById(R.id.content_recycleview);
        field.setText("李白");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(list, "静夜思");
        int[] fieldAt = new int[2];
        int[] poemAt = new int[2];
        field.getLocationOnScreen(fieldAt);
        shown(list, "静夜思").getLocationOnScreen(poemAt);
        assertTrue(poemAt[1] >= fieldAt[1] + field.getHeight());
        assertTrue(((ImageView) search.findViewById(R.id.back_icon)).getDrawable() != null);

        field.setText("不存在的诗");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(search, search.getString(R.string.poetry_search_none));
        assertTrue(shown(search.getWindow().getDecorView(), search.getString(R.string.poetry_search_none)).getHeight() > 0);
        assertTrue(list.getVisibility() == View.GONE);
    }
}
