/*
 * Contract for tab content: a view per position, the tab count, and the item at a position.
 */
package com.iflytek.printer.camera.takepicture;

import android.view.View;

public interface TabDataSource {

    View getView(int position);

    int getCount();

    Object getItem(int position);
}
