/*
 * Backs one of two chip lists on the course-selection screen: with listType 0 it lists the
 * publishers of the current phase, otherwise the books of the selected publisher in that phase.
 * The screen pushes phase, publisher and book indexes through updateSelection, which rebinds every
 * row. bindItem and getItemCount both choose the publisher list from the phase and, for the book
 * list, index it with selectedPublisher. Each row stores its position and bean as view tags, so
 * one shared click listener can tell which item was tapped.
 */
package com.iflytek.printer.knowledgecards.courseselect.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.knowledgecards.bean.Book;
import com.iflytek.printer.knowledgecards.bean.KnowledgeSubject;
import com.iflytek.printer.knowledgecards.bean.Publisher;

public class CourseOptionAdapter extends RecyclerView.Adapter<CourseOptionViewHolder>
{

    public Context context;

    public KnowledgeSubject subject;

    /**
     * Chooses the publisher list: 0 uses getPublishers, 1 uses getPublishers04, and any other
     * value uses getPublishers05.
     */
    public int phase;
    /**
     * Index into the phase's publisher list, which also picks whose books the book list shows; -1
     * highlights nothing and gives the book list no items.
     */
    public int selectedPublisher;
    public int selectedBook;

    public View.OnClickListener clickListener;

    public int listType;//0是出版社，1是册数

    public LayoutInflater inflater;

    public CourseOptionAdapter(KnowledgeSubject subject,Context context,int listType,View.OnClickListener clickListener)
    {
        super();

        this.subject = subject;
        this.context = context;
        this.listType = listType;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    public void updateSelection(int phase,int publisher,int book){
        // A negative phase, such as the screen's unset -1, falls back to 1 so the lookups below
        // hit an existing list.
        if(phase < 0){
            phase = 1;
        }
        this.phase = phase;
        this.selectedPublisher = publisher;
        this.selectedBook = book;
        // A new publisher changes both the highlight and, for the book list, the item count, so
        // the whole list is rebound rather than single rows.
        notifyDataSetChanged();
    }

    public CourseOptionViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        View v = inflater.inflate(R.layout.layout_course_prop_item, parent, false);

        return new CourseOptionViewHolder(this, v);
    }

    public void bindItem(CourseOptionViewHolder holder, int pos)
    {
        // Any exception from a lookup, such as a null list or an out-of-range index, stops binding
        // this row without being reported.
        try {
            if (listType == 0) {
                Publisher publisher = null;
                if (phase == 0) {
                    publisher = subject.getPublishers().get(pos);
                } else if (phase == 1) {
                    publisher = subject.getPublishers04().get(pos);
                } else {
                    publisher = subject.getPublishers05().get(pos);
                }
                if (selectedPublisher == pos) {
                    holder.textView.setSelected(true);
                } else {
                    holder.textView.setSelected(false);
                }
                holder.textView.setText(publisher.getName());
                // The click listener reads tag_first as the Integer position and tag_second as the
                // Publisher or Book to decide which selection changed.
                holder.textView.setTag(R.id.tag_first, pos);
                holder.textView.setTag(R.id.tag_second, publisher);
                holder.textView.setOnClickListener(clickListener);
            } else {
                Book book = null;
                if (phase == 0) {
                    book = subject.getPublishers().get(selectedPublisher).getBooks().get(pos);
                } else if (phase == 1) {
                    book = subject.getPublishers04().get(selectedPublisher).getBooks().get(pos);
                } else {
                    book = subject.getPublishers05().get(selectedPublisher).getBooks().get(pos);
                }
                if (selectedBook == pos) {
                    holder.textView.setSelected(true);
                } else {
                    holder.textView.setSelected(false);
                }
                // Book rows are labelled with the value of Book.getPublisher().
                holder.textView.setText(book.getPublisher());
                holder.textView.setTag(R.id.tag_first, pos);
                holder.textView.setTag(R.id.tag_second, book);
                holder.textView.setOnClickListener(clickListener);
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onBindViewHolder(CourseOptionViewHolder holder, int position)
    {
        bindItem(holder, position);
    }

    @Override
    public CourseOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount()
    {
        if(subject == null){
            return 0;
        }
        else {
            // Example: for the book list with phase 1 and selectedPublisher 2, the count is the
            // size of getPublishers04().get(2).getBooks(); if selectedPublisher is -1 or a list is
            // null, the lookup throws and the count falls back to 0.
            try {
                if (listType == 0) {
                    if (phase == 0) {
                        return subject.getPublishers().size();
                    } else if (phase == 1) {
                        return subject.getPublishers04().size();
                    } else {
                        return subject.getPublishers05().size();
                    }
                } else {
                    if (phase == 0) {
                        return subject.getPublishers().get(selectedPublisher).getBooks().size();
                    } else if (phase == 1) {
                        return subject.getPublishers04().get(selectedPublisher).getBooks().size();
                    } else {
                        return subject.getPublishers05().get(selectedPublisher).getBooks().size();
                    }
                }
            }catch (Exception e){

            }
            return 0;
        }
    }

}
