/*
 * Holds one numbered-tab row and restyles it on each bind. The label shows the zero-based position
 * plus one, so index 0 reads "1". The selected row gets the content colour, the larger px_54 text
 * and a visible underline view.
 */
package com.iflytek.printer.camera.searchquestion.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

class NumberTitleViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;

    View selectedLine;

    /**
     * The adapter sets this after construction, and bind reads resources through it, so it must be
     * assigned before the first bind.
     */
    Context context;



    NumberTitleViewHolder(View itemView) {
        super(itemView);
        // This field shadows RecyclerView.ViewHolder.itemView and holds the same view.
        this.itemView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.title_name);
        selectedLine = itemView.findViewById(R.id.selected_line);
    }

    View itemView;

    public void bind(int titleValue, boolean isSelected) {
        titleView.setText(String.valueOf(titleValue + 1));
        // INVISIBLE rather than GONE keeps the line's layout space when the row is unselected.
        selectedLine.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        if (isSelected) {
            titleView.setTextColor(context.getResources().getColor(R.color.error_book_question_content_color));
            float textSize = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops the size from
            // being scaled a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.error_book_question_title_color));
            float textSize = context.getResources().getDimensionPixelSize(R.dimen.px_45);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

    }

}
