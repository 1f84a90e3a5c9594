/*
 * Callback receiving an item view, its position and data item for customizing.
 */
package com.iflytek.printer.mathpractice.practice.view;

import android.view.View;

public interface ItemConfigurator {
    void configureItem(MathExerciseLayout parent, int position, View itemView, Object item);
}
