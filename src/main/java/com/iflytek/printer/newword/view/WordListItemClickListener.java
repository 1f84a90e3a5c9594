/*
 * Opens the word info screen for a tapped list entry. It takes the entry's WordDetail, marks it as
 * added to the word book, and passes it as the serializable extra "wordDetail" with request code
 * 101.
 */
package com.iflytek.printer.newword.view;

import android.content.Intent;
import android.view.View;

import com.iflytek.printer.newword.bean.WordPlaybackInfo;
import com.iflytek.printer.newword.wordlist.OnItemClickListener;
import com.iflytek.xxjhttp.newwords.WordDetail;

import java.io.Serializable;

class WordListItemClickListener implements OnItemClickListener {
  final WordListActivity activity;

  WordListItemClickListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int position, WordPlaybackInfo word) {
    // Entries with no word or no detail are ignored.
    if (word != null && word.getWordDetail() != null) {
      WordDetail detail = word.getWordDetail();
      detail.setWordBookAddStatus(true);
      Intent intent = new Intent(this.activity, WordInfoActivity.class);
      intent.putExtra("wordDetail", (Serializable)detail);
      this.activity.startActivityForResult(intent, 101);
    }
  }
}
