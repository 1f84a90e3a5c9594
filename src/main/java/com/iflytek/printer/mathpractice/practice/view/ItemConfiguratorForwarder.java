/*
 * Sits between the adapter and MathExerciseLayout.itemConfigurator, reading that field on every
 * call, so replacing the configurator needs no adapter change.
 */
package com.iflytek.printer.mathpractice.practice.view;

import android.view.View;

class ItemConfiguratorForwarder implements ItemConfigurator {
    final MathExerciseLayout layout;

    ItemConfiguratorForwarder(MathExerciseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void configureItem(MathExerciseLayout parent, int position, View itemView, Object item) {
        if (layout.itemConfigurator != null) {
            // Always passes the owning layout as parent, whatever parent was given.
            layout.itemConfigurator.configureItem(layout, position, itemView, item);
        }
    }
}
