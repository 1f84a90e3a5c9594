package com.iflytek.printer.discovery.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.printer.R;
import com.iflytek.printer.learn.EventHandler;

import java.util.ArrayList;
import java.util.List;

public class TodoListEditActivity extends BaseEditActivity {

    public List<TodoListCellView> todoItems;
    public EventHandler itemListener;
    public LinearLayout cellContainer;
    public EditText inputView;
    public TextView actionButton;
    public int editingIndex = -1;
    public TextView inputCountView;

    /**
     * Null until set from the decoded icon file.
     */
    public Bitmap icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_list_edit);
        todoItems = new ArrayList<>();
        // Runs after the base setContentView and reads materialInfo's template, so the material
        // must already be set by then.
        Glide.with(this).downloadOnly()
                .load(materialInfo.getTemplateInfo().iconUrl)
                .addListener(new ImageReadyListener(this))
                .submit();
    }

    @Override
    public void initViews() {
        super.initViews();
        setupViews();
    }

    public void setupViews() {
        cellContainer = (LinearLayout) findViewById(R.id.cell_container);
        ViewGroup.LayoutParams params = editContainer.getLayoutParams();
        // The edit container is px_120 wider than contentSize.
        int left_width = getResources().getDimensionPixelOffset(R.dimen.px_120);
        params.width = contentSize.getWidth() + left_width;
        editContainer.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = editContainer.getLayoutParams();
        params2.width = contentSize.getWidth() + left_width;
        editContainer.setLayoutParams(params2);

        inputView = findViewById(R.id.input_view);
        actionButton = findViewById(R.id.action_button);
        inputCountView = findViewById(R.id.input_count);
        itemListener = new TodoItemEventListener(this);
        inputView.setFilters(new InputFilter[]{new TodoListLengthFilter(this)});
        inputView.addTextChangedListener(new TodoCharCounterWatcher(this));
        editingIndex = -1;
        actionButton.setOnClickListener(new TodoAddClickListener(this));
        inputView.setFocusableInTouchMode(true);
        inputView.setFocusable(true);
        inputView.requestFocus();
        showKeyboard(inputView);
        scrollView.getChildAt(0).setOnClickListener(new TodoDoneClickListener(this));
        // The action button starts disabled while the input is empty.
        actionButton.setEnabled(false);
    }

    @Override
    public void onEditPause() {
        // Only an edit in progress is ended: the cell leaves its edit state, and the input is
        // cleared back to insert mode.
        if (editingIndex >= 0) {
            todoItems.get(editingIndex).setEditState(false);
            editingIndex = -1;
            inputView.setText("");
            actionButton.setText("插入");
        }
    }

    // A tap outside the list ends the editing of an item, as a pause does.
    public void onDoneClick() {
        onEditPause();
    }

    @Override
    public void onEditResume() {

    }
}
