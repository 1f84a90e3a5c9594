/*
 * Timetable editor. It builds a grid of tappable text cells, rows by columns, inside editContainer
 * from the template and contentSize, and draws black grid lines over them. The selected cell is
 * edited through a shared input bar and a subject candidate list. Tags number the cells down each
 * column first, which gives the order that selectNextCell follows. The subject list is chosen in
 * onCreate from the login state and phase code, before initViews hands it to the candidate views.
 */
package com.iflytek.printer.discovery.editor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.user.account.AccountManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class TimeTableEditActivity extends BaseEditActivity {

    /**
     * Cell being edited, or null; at most one cell is in the selected state at a time.
     */
    public TextView selectedCell;
    /**
     * Cells in creation order, so each cell's tag equals its index in this list.
     */
    public List<TextView> cellViews;
    public EditText inputView;
    public ViewGroup inputContainer;
    public ViewGroup candidateContainer;
    /**
     * Subject names shared by the horizontal course list and the tag layout.
     */
    public List<String> subjects;
    public RecyclerView courseList;
    public TagLayout courseTags;
    public int currentIndex;
    // Screen y of the input bar's parent, set by TimeTableLocationRunnable.
    public int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_edit);
        // Default list, kept when the user is not logged in or the phase code is "03".
        subjects = new ArrayList<>();
        subjects.add("语文");
        subjects.add("数学");
        subjects.add("英语");
        subjects.add("体育");
        subjects.add("音乐");
        subjects.add("美术");
        subjects.add("自然");
        subjects.add("品德与社会");
        subjects.add("科学");
        subjects.add("综合实践");
        subjects.add("信息技术");
        subjects.add("自习");
        subjects.add("班会");
        // A logged-in user with any other phase code gets a replacement list; "04" selects one
        // subject name and every other code the alternative name.
        if (AccountManagerImpl.getInstance().isLogin()) {
            String stage = AccountManagerImpl.getInstance().getUserInfo().getPhaseCode();
            if (!stage.contentEquals("03")) {
                subjects.clear();
                subjects.add("语文");
                subjects.add("数学");
                subjects.add("英语");
                subjects.add("体育");
                subjects.add("音乐");
                subjects.add("美术");
                subjects.add("物理");
                subjects.add("化学");
                subjects.add("生物");
                if (stage.contentEquals("04")) {
                    subjects.add("思想品德");
                } else {
                    subjects.add("思想政治");
                }
                subjects.add("历史");
                subjects.add("地理");
                subjects.add("信息技术");
                subjects.add("自习");
                subjects.add("班会");
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        buildTimeTable();
    }

    /**
     * Needs contentSize and the template's rows and columns, and adds every view to editContainer.
     */
    public void buildTimeTable() {
        int row = materialInfo.getTemplateInfo().rows;
        int column = materialInfo.getTemplateInfo().columns;
        // Cell sizes truncate; e.g. width 700 over 3 columns gives 233 px per cell.
        int cellWidth = (int) (contentSize.getWidth() * 1.0 / column);
        int cellHeight = (int) (contentSize.getHeight() * 1.0 / row);

        /// 计算单元格的文字行距
        TextView testView = new TextView(this);
        RelativeLayout.LayoutParams testParams = new RelativeLayout.LayoutParams(
                cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        testView.setLayoutParams(testParams);
        testView.setTextColor(
                getResources().getColorStateList(R.color.print_preview_setting_direct_button_text_color)
        );
        testView.setBackgroundResource(R.drawable.time_table_cell_bg);
        testView.setIncludeFontPadding(false);
        testView.setGravity(Gravity.CENTER);
        testView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        testView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        testView.setMaxLines(2);
        testView.setText("你好吗中国？");
        // Measured at the exact cell width with unlimited height, the two-line sample gives the
        // height of a full cell's text.
        testView.measure(
                View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int testHeight = testView.getMeasuredHeight();
        // If the text is taller than the cell, the difference becomes a negative line-spacing add;
        // e.g. 90 px measured in a 70 px cell gives -20.
        int negativeSpacing = (testHeight > cellHeight)?cellHeight - testHeight:0;

        cellViews = new ArrayList<>();
        // 创建格子
        for (int c = 0; c < column; ++c) {
            for (int r = 0; r < row; ++r) {
                TextView cellView = new TextView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        cellWidth, cellHeight
                );
                // Each margin is computed from the full size rather than by summing cell sizes, so
                // rounding does not accumulate; e.g. 700 over 3 gives left margins 0, 233 and 466.
                params.leftMargin = (int)(contentSize.getWidth() * c * 1.0 / column);
                params.topMargin = (int)(contentSize.getHeight() * r * 1.0 / row);
                cellView.setLayoutParams(params);
                cellView.setTextColor(
                        getResources().getColorStateList(R.color.print_preview_setting_direct_button_text_color)
                );
                cellView.setBackgroundResource(R.drawable.time_table_cell_bg);
                if (negativeSpacing < 0) {
                    cellView.setLineSpacing(negativeSpacing, 1);
                }
                cellView.setIncludeFontPadding(false);
                cellView.setGravity(Gravity.CENTER);
                cellView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                cellView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                cellView.setMaxLines(2);
                // With 5 rows, column 1 row 2 gets tag 1 * 5 + 2 = 7.
                cellView.setTag(c * row + r);
                cellView.setOnClickListener(this::onClick);
                editContainer.addView(cellView);
                cellViews.add(cellView);
            }
        }
        // 创建线
        int lineWidth = getResources().getDimensionPixelOffset(R.dimen.px_6);
        // 横线
        for (int r = 1; r <= row; ++r) {
            View v = new View(this);
            v.setBackgroundColor(Color.BLACK);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    contentSize.getWidth(), lineWidth
            );
            params.topMargin = (int)(contentSize.getHeight() * r * 1.0 / row) - lineWidth / 2;
            if (r == row) {
                params.topMargin = contentSize.getHeight() - lineWidth;
            }
            v.setLayoutParams(params);
            editContainer.addView(v);
        }
        // 竖线
        for (int c = 1; c <= column; ++c) {
            View v = new View(this);
            v.setBackgroundColor(Color.BLACK);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    lineWidth, contentSize.getHeight()
            );
            // Same placement as the horizontal lines, across the width; the last line ends flush
            // with the right edge.
            params.leftMargin = (int)(contentSize.getWidth() * c * 1.0 / column) - lineWidth / 2;
            if (c == column) {
                params.leftMargin = contentSize.getWidth() - lineWidth;
            }
            v.setLayoutParams(params);
            editContainer.addView(v);
        }
        inputContainer = findViewById(R.id.input_container);
        courseList = findViewById(R.id.recyclerView);
        inputView = findViewById(R.id.input_view);
        candidateContainer = findViewById(R.id.candidate_container);
        courseTags = findViewById(R.id.candidate_course);

        findViewById(R.id.action_button).setOnClickListener(new TimeTableSubmitClickListener(this));
        findViewById(R.id.book_text_search).setOnClickListener(new TimeTableEditClickListener(this));
        findViewById(R.id.back_input).setOnClickListener(new TimeTableShowInputClickListener(this));
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(RecyclerView.HORIZONTAL);
        courseList.setLayoutManager(layout);
        courseList.setAdapter(new TimeTableAdapter(subjects, new TimeTableTagClickListener(this)));
        courseTags.setDatas(subjects);
        courseTags.setItemClickListener(new TimeTableTagSelectListener(this));
        scrollView.getChildAt(0).setOnClickListener(new TimeTableHideClickListener(this));
        // Both panels start hidden; onClick opens the input bar only while both are hidden.
        inputContainer.setVisibility(View.GONE);
        candidateContainer.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup)inputContainer.getParent();
        parent.addOnLayoutChangeListener(new TimeTableLayoutListener(this));
        inputView.setOnEditorActionListener(new TimeTableEditorActionListener(this));
        // Posted, so it runs in a later main-thread message rather than during initViews.
        inputView.post(new TimeTableLocationRunnable(this));
    }

    /**
     * Clears the selection highlight, keyboard, input bar and candidates, leaving only the grid
     * and the cell texts visible.
     */
    @Override
    public void onEditPause() {
        if (selectedCell != null) {
            selectedCell.setSelected(false);
        }
        selectedCell = null;
        hideKeyboard(inputView);
        inputContainer.setVisibility(View.GONE);
        candidateContainer.setVisibility(View.GONE);
    }

    /**
     * Nothing is restored; the user taps a cell to edit again.
     */
    @Override
    public void onEditResume() {

    }

    /**
     * Selects the tapped cell and loads its text into the input with the cursor at the end. If
     * both panels are hidden, it opens, focuses and scrolls to the input bar. If the input bar is
     * already open, it only shows the keyboard. If only the candidate panel is open, only the
     * selection and the input text change.
     */
    public void onClick(View v) {
        TextView cellView = (TextView)v;
        if (selectedCell != null) {
            selectedCell.setSelected(false);
        }
        selectedCell = cellView;
        selectedCell.setSelected(true);
        inputView.setText(selectedCell.getText());
        inputView.setSelection(selectedCell.getText().length());
        if(inputContainer.getVisibility() == View.GONE && candidateContainer.getVisibility() == View.GONE) {
            inputContainer.setVisibility(View.VISIBLE);
            inputView.setFocusableInTouchMode(true);
            inputView.setFocusable(true);
            inputView.requestFocus();
            showKeyboard(inputView);
            scrollToSelected();
        } else if (inputContainer.getVisibility() == View.VISIBLE) {
            showKeyboard(inputView);
        }
    }

    /**
     * Needs a selected cell. Moves down the column and then to the top of the next column. Past
     * the last cell it clears the selection and the input and closes the keyboard and both panels.
     */
    public void selectNextCell() {
        selectedCell.setSelected(false);
        int tag = (Integer)selectedCell.getTag();
        ++tag;
        if (tag < cellViews.size()) {
            selectedCell = cellViews.get(tag);
            selectedCell.setSelected(true);
            inputView.setText(selectedCell.getText());
            inputView.setSelection(selectedCell.getText().length());
            scrollToSelected();
        } else {
            selectedCell.setSelected(false);
            inputView.setText("");
            selectedCell = null;
            hideKeyboard(inputView);
            inputContainer.setVisibility(View.GONE);
            candidateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Works in screen coordinates. It first scrolls down if the cell's bottom lies below the input
     * bar's top, then scrolls up if the cell's top lies above the scroll view's top.
     */
    public void scrollToSelected() {
        if (selectedCell != null) {
            int[] cellLoc = new int[2];
            selectedCell.getLocationOnScreen(cellLoc);
            int cellBottom = cellLoc[1] + selectedCell.getHeight();
            inputContainer.getLocationOnScreen(cellLoc);
            int containerTop = cellLoc[1];
            if (cellBottom > containerTop) {
                // E.g. cell bottom 1500 and bar top 1200 scroll 300 px further down.
                scrollView.scrollTo(0, scrollView.getScrollY() + cellBottom - containerTop);
            }
            scrollView.getLocationOnScreen(cellLoc);
            int scrollTop = cellLoc[1];
            // cellBottom minus the height is the cell's top; e.g. a top of 150 with the scroll
            // view at 200 scrolls up by 50 px.
            if (cellBottom - selectedCell.getHeight() < scrollTop) {
                scrollView.scrollTo(0, scrollView.getScrollY() - (scrollTop - cellBottom + selectedCell.getHeight()));
            }
        }
    }
}
