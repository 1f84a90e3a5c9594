/*
 * Print item for a math exercise sheet: the title is the rule name and the data is an ArrayList of
 * exercises handed to a MathExerciseLayout. bindView sizes every text, margin and spacing by the
 * preview scale.
 */
package com.iflytek.printer.printsomething.view.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.printer.mathpractice.practice.view.MathExerciseLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.scilab.forge.jlatexmath.core.Insets;

public class PrintPreviewData extends BasePrintItem {
    public PrintPreviewData(Serializable data, Serializable title) {
        super(data, title);
    }


    @Override
    public void bindView(View view, int position, float scale) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        TextView ruleName = (TextView) view.findViewById(R.id.rule_name);

        // Without a title, the rule name view keeps the size and text it has from the layout.
        if (title != null) {
            // Sizes are in dip: at scale 1.5 the rule name is 22.5 and the name and score are
            // 19.5.
            ruleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);
            ruleName.setText((String) title);
        }

        LinearLayout nameScore = (LinearLayout) view.findViewById(R.id.name_score_container);
        // New params replace the container's old ones on every bind. Example: scale 2 passes 52
        // and 20 to DensityUtil.dpToPx for the top and bottom margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(context, 26 * scale);
        params.bottomMargin = DensityUtil.dpToPx(context, 10 * scale);
        nameScore.setLayoutParams(params);
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
        TextView score = (TextView) view.findViewById(R.id.score);
        score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);

        View exerciseLayout = view.findViewById(R.id.exercise_layout);
        if (exerciseLayout != null && data != null) {
            MathExerciseLayout mathExerciseLayout = (MathExerciseLayout) exerciseLayout;
            mathExerciseLayout.setTextSize(15, scale);
            mathExerciseLayout.setSpacing(0, DensityUtil.dpToPx(context, 15 * scale),
                    new Insets(0, DensityUtil.dpToPx(context, 19 * scale), 0, DensityUtil.dpToPx(context, 19 * scale)),
                    2
            );
            // The data must be an ArrayList, otherwise this cast throws a ClassCastException.
            ArrayList datas = (ArrayList) data;
            if (!datas.isEmpty()) {
                mathExerciseLayout.setDatas(datas);
            }
        }
    }
}
