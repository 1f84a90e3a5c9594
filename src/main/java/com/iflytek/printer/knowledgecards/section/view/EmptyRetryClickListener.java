package com.iflytek.printer.knowledgecards.section.view;

import android.view.View;

class EmptyRetryClickListener
  implements View.OnClickListener
{
  final SectionActivity activity;

  EmptyRetryClickListener(SectionActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Reloads the chapter as the screen first loaded it when the empty page's action is tapped.
   */
  public void onClick(View view)
  {
    this.activity.loadSection();
  }
}
