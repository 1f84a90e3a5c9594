/*
 * Click handler for the grade icon on title rows other than authors and poetry type; each click
 * calls reload on the main adapter's callback.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

class ModifyGradeClickListener implements View.OnClickListener {

    final PoetryWorldMainAdapter adapter;

    ModifyGradeClickListener(PoetryWorldMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.reload();
    }
}
