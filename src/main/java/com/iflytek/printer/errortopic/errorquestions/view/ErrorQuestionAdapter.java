/*
 * RecyclerView adapter for a list of question details. Each bound row gets its data, a row click
 * listener, a colour-tag click listener, and a trailing spacer shown only on the last row. Row
 * taps and colour choices all go to the one EventHandler, with this adapter as the event target.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.learn.EventHandler;

import java.util.List;

public class ErrorQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<QuestionDetail> items;
    public EventHandler listener;
    /**
     * Set by MoreClickListener to the row whose colour popup was last opened.
     */
    public int selectedPosition;

    public void setItems(List<QuestionDetail> items) {
        this.items = items;
        // Rebinds every row, because the new list is not compared with the old one.
        this.notifyDataSetChanged();
    }



    public ErrorQuestionAdapter(List<QuestionDetail> list, EventHandler listener) {
        this.items = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.error_book_question_item, parent, false)//解析模板布局
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionDetail item = this.items.get(position);
        QuestionViewHolder viewHolder = (QuestionViewHolder)holder;
        viewHolder.bind(item);
        // New listeners are made on each bind because the holder is recycled across positions; the
        // colour listener captures the item for this position.
        viewHolder.itemView.setOnClickListener(new QuestionItemClickListener(viewHolder, this));
        viewHolder.tagColorView.setOnClickListener(new MoreClickListener(viewHolder, this, item));
        // For example, with 5 items only position 4 shows the spacer; a recycled holder that was
        // last before is hidden again here.
        if (position == this.items.size() - 1) {
            viewHolder.spaceView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.spaceView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    // 颜色选择的popup
    public PopupWindow colorPopup;
    /**
     * Content view of the colour popup, inflated on the first colour-tag tap and reused by every
     * later popup.
     */
    public View colorPicker;
}
