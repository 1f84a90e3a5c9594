package com.iflytek.printer.poetryworld.allpoets.view;

import androidx.recyclerview.widget.RecyclerView;

class PoetScrollListener extends RecyclerView.OnScrollListener {
  final AllPoetsActivity activity;

  PoetScrollListener(AllPoetsActivity paramAllPoetsActivity) {
    this.activity = paramAllPoetsActivity;
  }

  @Override
  public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
    int firstPosition = this.activity.layoutManager.findFirstVisibleItemPosition();
    super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
    // Highlights the index letter of the topmost visible poet, so the bar follows the scroll
    // position.
    this.activity.quickIndexBar.setHighlightLetter(this.activity.poets.get(firstPosition).getInitial());
  }
}
