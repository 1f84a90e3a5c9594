/*
 * Receives the layout and adapter position of a tapped exercise item.
 */
package com.iflytek.printer.mathpractice.practice.view;

public interface OnItemClickListener {
    void onItemClick(MathExerciseLayout parent, int position);
}
