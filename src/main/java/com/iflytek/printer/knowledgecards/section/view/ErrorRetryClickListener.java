package com.iflytek.printer.knowledgecards.section.view;

import android.view.View;

class ErrorRetryClickListener
  implements View.OnClickListener
{
  final SectionActivity activity;

  ErrorRetryClickListener(SectionActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Retries by requesting the stored chapter code through loadChapter.
   */
  public void onClick(View view)
  {
    this.activity.presenter.loadChapter(this.activity.chapterCode);
  }
}
