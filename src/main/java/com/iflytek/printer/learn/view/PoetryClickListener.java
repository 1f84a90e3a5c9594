/*
 * Grid tab handler that opens the poetry world screen after a login check with entrance 6, then
 * logs opcode FT08001.
 */
package com.iflytek.printer.learn.view;

import android.content.Intent;

import com.iflytek.printer.commonui.grideview.TabClickListener;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.poetryworld.main.view.PoetryWorldMainActivity;

class PoetryClickListener implements TabClickListener {
    final LearnFragment fragment;

    PoetryClickListener(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        if (fragment.checkLogin("6")) return;
        Intent newWordIntent = new Intent(fragment.getActivity(), PoetryWorldMainActivity.class);
        fragment.startActivity(newWordIntent);
        // The log is sent after the activity starts, and never for a logged-out user, because
        // checkLogin returns first.
        OpLogReporter.logOp(LogParamsFactory.newParams().put("opcode",
                "FT08001").build());
    }
}
