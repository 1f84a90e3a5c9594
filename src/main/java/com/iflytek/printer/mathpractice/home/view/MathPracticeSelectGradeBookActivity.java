/*
 * Lets the user pick one book under one grade from the outline passed in the launching intent, and
 * returns the new grade and book names only when they differ from the ones passed in. Each grade
 * becomes a SelectItem whose values are its book names and whose index marks the chosen book, or
 * -1 if none. showToast, the MessageCallback method this screen hands to the adapter, clears the
 * index of every item whose title differs from the name it receives. On save, saveAndFinish scans
 * the items and sets the result for the home screen.
 */
package com.iflytek.printer.mathpractice.home.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.mathpractice.home.outline.model.MathPracticeBook;
import com.iflytek.printer.mathpractice.home.outline.model.Grade;
import com.iflytek.printer.poetryworld.main.view.callback.MessageCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MathPracticeSelectGradeBookActivity extends BaseStatusBarActivity implements View.OnClickListener , MessageCallback {

    /**
     * The names passed in; they seed the marked book and are the baseline that saveAndFinish
     * compares against.
     */
    private String selectedGrade;
    private String selectedBook;
    private Grade[] grades;
    private ImageView backButton;
    private TextView saveButton;
    private TextView titleView;
    private RecyclerView recyclerView;

    private ErrorBookTagAdapter adapter;
    private List<SelectItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_error_book_activity_layout);
        Bundle bundle = getIntent().getExtras();
        // Extras are nested under "bundle", as MathPracticeHomeActivity builds them.
        bundle = (Bundle) bundle.get("bundle");
        Serializable grade = bundle.getSerializable("selectedGrade");
        if (grade != null) {
            selectedGrade = (String) grade;
        }
        Serializable book = bundle.getSerializable("selectedBook");
        if (book != null) {
            selectedBook = (String) book;
        }

        Serializable gradesArray = bundle.getSerializable("grades");
        if (gradesArray != null) {
            grades = (Grade[]) gradesArray;
        }

        // Without both names and a non-empty grade list there is nothing to mark, so the screen
        // closes without setting a result.
        if (selectedGrade == null || selectedBook == null || grades == null || grades.length == 0) {
            finish();
            return;
        }

        buildItems();
        initViews();
    }

    private void buildItems() {
        items = new ArrayList<>();
        for (Grade grade : grades) {
            SelectItem item = new SelectItem();
            item.setTitle(grade.getName());
            // Only the passed-in grade can start with a marked book; every other item starts at
            // -1. E.g. selection A/y, with grade A holding books x and y, gives A the index 1 and
            // every other grade -1.
            boolean equals = TextUtils.equals(grade.getName(), selectedGrade);
            MathPracticeBook[] books = grade.getBooks();
            List<String> booksList = new ArrayList<>();
            int idx = -1;
            for (int i = 0; i < books.length; i++) {
                String bookName = books[i].getName();
                if (equals && TextUtils.equals(bookName, selectedBook)) {
                    idx = i;
                }
                booksList.add(bookName);
            }
            item.setValues(booksList);
            item.setIndex(idx);
            items.add(item);
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_ic);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_name_tv);
        titleView.setText(getResources().getString(R.string.select_grade));

        saveButton = (TextView) findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.drawable.brand_button_bg);
        saveButton.setBackground(drawable);

        recyclerView = (RecyclerView)findViewById(R.id.tag_content_recycleview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ErrorBookTagAdapter(items,this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_ic) {
            finish();
        } else if (id == R.id.save_button) {
            saveAndFinish();
            finish();
        }
    }

    private void saveAndFinish() {
        String saveGrade = selectedGrade;
        String saveBook = selectedBook;

        // If more than one item has a marked book, the last one in grade order wins; if none is
        // marked, the original names are kept.
        for(SelectItem item: items){
            if(item.getIndex() >= 0) {
                saveGrade = item.getTitle();
                saveBook = item.getValues().get(item.getIndex());
            }
        }

        // No result is set when nothing changed, so the caller receives null data and leaves its
        // selection alone.
        if(!TextUtils.equals(selectedGrade, saveGrade) || !TextUtils.equals(selectedBook, saveBook)) {
            // The launching intent is reused to carry the result, with a fresh bundle replacing
            // the extra under "bundle".
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedGrade", saveGrade);
            bundle.putSerializable("selectedBook", saveBook);
            intent.putExtra("bundle", bundle);
            setResult(1, intent);
        }
        finish();
    }

    @Override
    public void showToast(String title) {
        for(SelectItem item: items){
            // Only items titled with the given name keep their marked book; every other item is
            // reset to -1.
            if(!TextUtils.equals(title, item.getTitle())){
                item.setIndex(-1);
            }
        }
        // Redraws all rows, because the marking of any item may have changed.
        adapter.notifyDataSetChanged();
    }
}
