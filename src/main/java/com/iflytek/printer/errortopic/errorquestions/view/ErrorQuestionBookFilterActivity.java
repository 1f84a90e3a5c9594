/*
 * Screen that lists filter tag groups for one subject. It reads the subject code from the
 * launching intent, asks TagFilterManager for that subject's groups, and shows them in a vertical
 * list. The back key finishes the screen, while the navigation back button and the save button are
 * handled by CloseClickListener and ConfirmClickListener.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.errortopic.errorquestions.presenter.TagFilterManager;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionBookFilterActivity extends BaseStatusBarActivity {

    private ImageView backButton;
    private TextView titleView;
    private TextView saveButton;
    private RecyclerView tagRecycler;

    List<QuestionTag> tagList;
    TagFilterManager presenter;
    private TagListAdapter tagAdapter;
    private String subjectCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_tag_manager);
        this.presenter = new TagFilterManager();
        // FilterClickListener puts this extra only when the current source has a description, so
        // it can be null here.
        this.subjectCode = getIntent().getStringExtra("subjectCode");
        // This runs after subjectCode is read because initViews queries the groups with it.
        this.initViews();
    }

    private void initViews() {
        List<QuestionTag> groups = this.presenter.getFilterGroups(this.subjectCode);
        // A null result becomes an empty list so the adapter always has a list to size.
        tagList = groups == null ? new ArrayList<>() : groups;

        this.titleView = findViewById(R.id.navigationbar_title);
        this.titleView.setText(R.string.str_error_question_filter_title);
        this.backButton = findViewById(R.id.navigationbar_back);
        this.saveButton = findViewById(R.id.save_filter);
        this.tagRecycler = findViewById(R.id.filter_content);

        this.backButton.setOnClickListener(new CloseClickListener(this));
        this.saveButton.setOnClickListener(new ConfirmClickListener(this));

        // 初始化原效果部分的recycler控件
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.tagRecycler.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that is kept in tagList.
        this.tagAdapter = new TagListAdapter(tagList);
        this.tagRecycler.setAdapter(this.tagAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
