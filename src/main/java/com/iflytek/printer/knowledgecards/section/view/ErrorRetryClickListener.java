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
   * Retries the chapter request as the screen first made it (English courses from their own endpoint).
   */
  public void onClick(View view)
  {
    this.activity.loadSection();
  }
}
