/*
 * Grid tab handler that opens math practice after a login check with entrance 8.
 */
package com.iflytek.printer.learn.view;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.printer.commonui.grideview.TabClickListener;
import com.iflytek.printer.mathpractice.home.view.MathPracticeHomeActivity;

class MathClickListener implements TabClickListener {
    final LearnFragment fragment;

    MathClickListener(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        if (fragment.checkLogin("8")) return;
        Intent intent = new Intent(fragment.getActivity(), MathPracticeHomeActivity.class);
        // The entrance value sits inside a Bundle stored under the bundle extra, not directly on
        // the intent, so the receiver has to read it from there.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrance", "1");
        intent.putExtra("bundle", bundle);
        fragment.startActivity(intent);
    }
}
