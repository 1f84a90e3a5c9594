/*
 * Sticky-note editor. After the base layout it sizes one text input from contentSize, focuses it
 * and shows the keyboard. Around a print it removes the frame and focus, saves the cursor position
 * and hides an empty input, then restores them.
 */
package com.iflytek.printer.discovery.editor;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.iflytek.printer.R;

public class StickyNoteEditActivity extends BaseEditActivity {

    public int lastFocusIndex;
    public EditText inputView;
    public EditText hiddenInputView;
    public int savedSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticky_note_edit);
    }

    @Override
    public void initViews() {
        super.initViews();
        inputView = (EditText) findViewById(R.id.input_view);
        hiddenInputView = (EditText) findViewById(R.id.input_view_hide);
        // -1 means no saved cursor position.
        lastFocusIndex = -1;
        savedSelection = -1;
        // The input is inset by px_15 on each side; e.g. content width 600 with padding 15 gives
        // 570.
        int padding = getResources().getDimensionPixelSize(R.dimen.px_15);
        inputView.setWidth(contentSize.getWidth() - padding * 2);
        // Item type 1 gets a fixed-size input limited by LineLimitInputFilter, with an invisible
        // input of the same size that still takes up space. Other types let the input's container
        // grow from a minimum height.
        if (materialInfo.getItemType() == 1) {
            getResources().getDimensionPixelSize(R.dimen.px_21);
            hiddenInputView.setVisibility(View.INVISIBLE);
            hiddenInputView.setWidth(contentSize.getWidth() - padding * 2);
            hiddenInputView.setMinHeight(contentSize.getHeight() - padding * 2);
            inputView.setFilters(new InputFilter[]{new LineLimitInputFilter(this, padding)});
            inputView.setHeight(contentSize.getHeight() - padding * 2);
        } else {
            RelativeLayout container = (RelativeLayout) inputView.getParent();
            container.setMinimumHeight(contentSize.getHeight() - padding * 2);
            hiddenInputView.setVisibility(View.GONE);
        }
        inputView.setFocusableInTouchMode(true);
        inputView.setFocusable(true);
        inputView.requestFocus();
        showKeyboard(inputView);
        scrollView.getChildAt(0).setOnClickListener(new StickyNoteDoneClickListener(this));
    }

    @Override
    public void onEditPause() {
        RelativeLayout container = (RelativeLayout) inputView.getParent();
        container.setBackground(null);
        // Saved so onEditResume can put the cursor back after focus is dropped.
        savedSelection = inputView.getSelectionStart();
        inputView.setFocusable(false);
        inputView.setFocusableInTouchMode(false);
        // An empty input is made invisible; onEditResume makes it visible again.
        if (inputView.getText().length() == 0) {
            inputView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onEditResume() {
        inputView.setVisibility(View.VISIBLE);
        RelativeLayout container = (RelativeLayout) inputView.getParent();
        container.setBackgroundResource(R.drawable.discovery_edit_line_shap);
        // Needs a prior onEditPause, because the saved value must be a valid offset and -1 is not
        // one; it is reset to -1 afterwards.
        inputView.setSelection(savedSelection);
        inputView.setFocusableInTouchMode(true);
        inputView.setFocusable(true);
        inputView.requestFocus();
        savedSelection = -1;
    }


}
