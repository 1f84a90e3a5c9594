/*
 * Holds the row's single TextView from layout_course_prop_item, which CourseOptionAdapter fills
 * with a label, a selected state and its tags.
 */
package com.iflytek.printer.knowledgecards.courseselect.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public class CourseOptionViewHolder extends RecyclerView.ViewHolder
{
    final CourseOptionAdapter adapter;

    TextView textView;

    public CourseOptionViewHolder(CourseOptionAdapter adapter, View view)
    {
        super(view);

        this.adapter = adapter;

        this.textView = (TextView) view.findViewById(R.id.text);
    }
}
