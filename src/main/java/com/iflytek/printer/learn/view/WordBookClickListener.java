/*
 * Grid tab handler that opens the new word list after a login check; a logged-out user goes to
 * login with entrance 4 instead.
 */
package com.iflytek.printer.learn.view;

import android.content.Intent;

import com.iflytek.printer.commonui.grideview.TabClickListener;
import com.iflytek.printer.newword.view.WordListActivity;

class WordBookClickListener implements TabClickListener {
    final LearnFragment fragment;

    WordBookClickListener(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        if (fragment.checkLogin("4")) return;
        Intent newWordIntent = new Intent(fragment.getActivity(), WordListActivity.class);
        fragment.startActivity(newWordIntent);
    }
}
