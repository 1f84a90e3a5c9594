/*
 * Takes a digit code through one hidden, transparent EditText stretched over a row of CODE_LENGTH
 * text boxes. The EditText holds the real text. After every change, BoxWatcher copies each
 * character into its box, then tells the listener about a deletion or about a completed code once
 * the length reaches CODE_LENGTH.
 */
package com.iflytek.printer.commonui.codeeditview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入框: a row of digit boxes over one hidden input field. Each typed digit shows in the
 * next box; when the last box is filled the whole code goes to the listener's onTextInserted.
 */
public class CodeEditView extends FrameLayout {
    /** Number of digit boxes (the length of the SMS code). */
    public static final int CODE_LENGTH = 6;

    final EditText editContent;
    final List<TextView> editTextList = new ArrayList<>();
    private CodeEditListener listener;

    public CodeEditView(Context context) {
        this(context, null);
    }

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            // Zero width with weight 1 splits the row into equal boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            row.addView(box, lp);
            editTextList.add(box);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editContent = new EditText(context);
        editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text no longer than the box count, so the copy loop never
        // drops characters.
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text and background with no cursor leave only the boxes visible, while the
        // field laid over the whole view still takes taps and focus.
        editContent.setTextColor(Color.TRANSPARENT);
        editContent.setBackgroundColor(Color.TRANSPARENT);
        editContent.setCursorVisible(false);
        addView(editContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editContent.setOnKeyListener(new BackspaceKeyListener(this));
        editContent.addTextChangedListener(new BoxWatcher());
    }

    public void setOnInputEndCallBack(CodeEditListener listener) {
        this.listener = listener;
    }

    /** Clears every box and the typed code. */
    public void reset() {
        // Setting empty text runs BoxWatcher too, which blanks the boxes and, when a code was
        // typed and a listener is set, reports onTextRemoved with an empty string.
        editContent.setText("");
        for (TextView box : editTextList) {
            box.setText("");
        }
    }

    private class BoxWatcher implements TextWatcher {
        private String before = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The old text is kept only to compare lengths in afterTextChanged.
            before = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            for (int i = 0; i < editTextList.size(); i++) {
                editTextList.get(i).setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
            }
            if (listener == null) {
                return;
            }
            // Typing "12345" reports nothing, and the sixth digit reports
            // onTextInserted("123456"); one backspace then reports onTextRemoved("12345"). A
            // change that keeps six digits reports onTextInserted again.
            if (text.length() < before.length()) {
                listener.onTextRemoved(text);
            } else if (text.length() == CODE_LENGTH) {
                listener.onTextInserted(text);
            }
        }
    }
}
