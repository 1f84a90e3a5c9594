/*
 * Holds the title text and trailing arrow icon of one course row, looked up once when the row
 * layout is inflated; CourseListAdapter sets their text, colour and visibility on each bind.
 */
package com.iflytek.printer.knowledgecards.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

// ============================================================================
// BEGIN class com.iflytek.printer.knowledgecards.home.view.CourseViewHolder
// ============================================================================

public class CourseViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    /**
     * Arrow icon that CourseListAdapter hides on header rows for subject "03".
     */
    public ImageView moreIcon;

    public CourseViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.text);
        moreIcon = (ImageView) itemView.findViewById(R.id.text_more);
    }

}
// ============================================================================
// END class com.iflytek.printer.knowledgecards.home.view.CourseViewHolder
// ============================================================================
