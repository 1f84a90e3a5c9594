/*
 * Holds the icon, name, "check more poets" link and grade icon of a title row, view type 1.
 * PoetryWorldMainAdapter makes the link visible on the authors title and the grade icon visible on
 * any title other than authors and poetry type.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    final PoetryWorldMainAdapter adapter;

    public ImageView titleIcon;
    public TextView titleText;
    public TextView checkMorePoetsText;

    public ImageView modifyGradeIcon;

    public TitleViewHolder(PoetryWorldMainAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleIcon = itemView.findViewById(R.id.title_name_iv);
        titleText = itemView.findViewById(R.id.title_name_tv);
        checkMorePoetsText = itemView.findViewById(R.id.check_more_poets_tv);
        modifyGradeIcon = itemView.findViewById(R.id.modify_grade_iv);

    }

}
