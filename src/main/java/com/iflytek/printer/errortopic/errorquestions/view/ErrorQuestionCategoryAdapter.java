/*
 * Adapter for the horizontal strip of source tabs. It binds each source's name, highlights the tab
 * at selectedIndex, and reports tab taps to its EventHandler through CategoryItemClickListener.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;
import com.iflytek.printer.learn.EventHandler;

import java.util.List;

public class ErrorQuestionCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ErrorQuestionSource> questions;
    public EventHandler listener;
    /**
     * At most one tab is highlighted, the one whose position equals this index; an out-of-range
     * value highlights none.
     */
    public int selectedIndex = 0;


    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Every row is rebound because both the old and the new selected tab change style.
        this.notifyDataSetChanged();
    }

    public void setQuestions(List<ErrorQuestionSource> questions) {
        this.questions = questions;
        this.notifyDataSetChanged();
    }

    public ErrorQuestionCategoryAdapter(List<ErrorQuestionSource> list, int selectedIndex, EventHandler listener) {
        this.questions = list;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryViewHolder holder = new CategoryViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.error_book_question_catory_item, parent, false)//解析模板布局
        );
        // This is the only place the holder's context is set, and CategoryViewHolder.bind needs it
        // for colours and sizes.
        holder.context = parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder)holder;
        viewHolder.bind(this.questions.get(position), position == this.selectedIndex);
        // The listener reads the holder's position at click time, not the position bound here.
        viewHolder.itemView.setOnClickListener(new CategoryItemClickListener(viewHolder, this));
        // Only the first tab gets the leading space: position 0 is visible and all others are
        // gone.
        viewHolder.spaceView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

}
