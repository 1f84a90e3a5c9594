/*
 * Attached to each child of MathExerciseLayout; reports that child's position to the layout's
 * OnItemClickListener.
 */
package com.iflytek.printer.mathpractice.practice.view;

import android.view.View;

class ExerciseClickListener implements View.OnClickListener {
    final MathExerciseLayout owner;
    final MathExerciseLayout layout;
    final int position;

    ExerciseClickListener(MathExerciseLayout owner, MathExerciseLayout layout, int i) {
        this.owner = owner;
        this.layout = layout;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after the children were built still receives
        // clicks.
        if (owner.clickListener != null) {
            owner.clickListener.onItemClick(layout, position);
        }
    }
}
