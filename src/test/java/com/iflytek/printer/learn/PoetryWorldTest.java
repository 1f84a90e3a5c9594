package com.iflytek.printer.learn;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.iflytek.printer.R;
import com.iflytek.printer.poetryworld.allpoets.view.AllPoetsActivity;
import com.iflytek.printer.poetryworld.main.view.PoetryWorldMainActivity;
import com.iflytek.printer.poetryworld.main.view.SelectGradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Poetry world: all poets listed, a grade picked and its poems shown. */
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
}
