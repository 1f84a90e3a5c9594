/*
 * Callback that receives the zero-based index of a tapped number tab.
 */
package com.iflytek.printer.camera.searchquestion.view;

public interface NumberSelectListener {

    void onNumberSelected(int position);

}
