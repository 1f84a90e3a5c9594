package com.iflytek.printer.discovery.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.learn.EventHandler;

public class TodoListCellView extends RelativeLayout {

    public ImageView logView;
    public TextView textView;
    public View lineView;
    public ImageView deleteView;

    public EventHandler listener;

    /**
     * A true isDone gives a solid black line px_6 high, and false gives the dotted-line drawable;
     * a null isDone throws when it is unboxed. The height is changed on the existing layout
     * params, so it takes effect at the next layout pass.
     */
    static TodoListCellView create(Context context, String text, Boolean isDone, EventHandler listener) {
        TodoListCellView cellView = new TodoListCellView(context);
        cellView.textView.setText(text);
        cellView.listener = listener;
        cellView.deleteView.setOnClickListener(new TodoCellDeleteClickListener(cellView));
        cellView.setOnClickListener(new TodoCellClickListener(cellView));
        if (isDone) {
            cellView.lineView.setBackgroundColor(Color.BLACK);
            cellView.lineView.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.px_6);
        } else {
            cellView.lineView.setBackgroundResource(R.drawable.todo_list_dot_line);
        }
        // LinearLayout params fit the cell to a LinearLayout parent at full width with wrapped
        // height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellView.setLayoutParams(layoutParams);
        cellView.setEditState(false);
        return cellView;
    }

    public TodoListCellView(Context context) {
        super(context);
        inflate(context, R.layout.todo_list_edit_cecll, this);
        logView = (ImageView)findViewById(R.id.cell_log);
        textView = (TextView)findViewById(R.id.cell_text);
        lineView = findViewById(R.id.cell_line);
        deleteView = (ImageView)findViewById(R.id.cell_delete);
    }

    public void setEditState(boolean activated) {
        // INVISIBLE, unlike GONE, keeps the delete icon's space, so toggling edit state does not
        // change the row's layout.
        deleteView.setVisibility(activated ? VISIBLE : INVISIBLE);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setIcon(Bitmap bmp) {
        logView.setImageBitmap(bmp);
        ViewGroup.MarginLayoutParams layoutParam = (MarginLayoutParams)logView.getLayoutParams();
        layoutParam.width = bmp.getWidth();
        layoutParam.height = bmp.getHeight();
        // Centers the icon vertically in a px_120 band. For example, if the band is 120 px and the
        // icon is 40 px high, the top margin is 40.
        layoutParam.topMargin = (getResources().getDimensionPixelOffset(R.dimen.px_120) - bmp.getHeight()) / 2;
        layoutParam.rightMargin = getResources().getDimensionPixelOffset(R.dimen.px_9);
        logView.setLayoutParams(layoutParam);
    }
}
