/*
 * On every scroll, highlights in the quick index bar the letter of the first visible poet.
 */
package com.iflytek.printer.poetryworld.allpoets.view;

import androidx.recyclerview.widget.RecyclerView;

class PoetScrollListener extends RecyclerView.OnScrollListener {
  final AllPoetsActivity activity;

  PoetScrollListener(AllPoetsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int firstPosition = this.activity.layoutManager.findFirstVisibleItemPosition();
    super.onScrolled(recyclerView, dx, dy);
    // This works because poets is the same sorted list the adapter shows, so layout positions
    // match list indices.
    this.activity.quickIndexBar.setHighlightLetter(this.activity.poets.get(firstPosition).getInitial());
  }
}
