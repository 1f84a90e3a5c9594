/*
 * Holds the views of one category tab and restyles them on each bind. The selected tab shows its
 * underline and larger text in the content colour; the others hide the underline and use smaller
 * text in the title colour.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;

class CategoryViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    View lineView;
    View itemView;
    public View spaceView;
    /**
     * The constructor leaves this unset. ErrorQuestionCategoryAdapter assigns it right after
     * creating the holder, and bind needs it for colours and sizes, so a holder made elsewhere
     * must set it before bind.
     */
    Context context;

    public CategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.nameView = itemView.findViewById(R.id.category_name);
        this.lineView = itemView.findViewById(R.id.category_line);
        this.spaceView = itemView.findViewById(R.id.before_space);
    }

    public void bind(ErrorQuestionSource question, Boolean selected) {
        this.nameView.setText(question.getName());

        // INVISIBLE rather than GONE keeps the line's space, so the tab keeps its height when the
        // selection moves.
        this.lineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        if (selected) {
            int color = context.getResources().getColor(R.color.error_book_question_content_color);
            this.nameView.setTextColor(color);

            // The size is read in pixels and passed with COMPLEX_UNIT_PX so it is not scaled a
            // second time as sp.
            float size =  context.getResources().getDimensionPixelSize(R.dimen.px_54);
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            int color = context.getResources().getColor(R.color.error_book_question_title_color);
            this.nameView.setTextColor(color);

            float size =  context.getResources().getDimensionPixelSize(R.dimen.px_45);
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
