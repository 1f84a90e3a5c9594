/*
 * Forwards a row tap to the adapter's listener, passing the name view because its tag holds the
 * card item used to choose the next screen.
 */
package com.iflytek.printer.knowledgecards.section.view;

import android.view.View;

class ItemClickListener
  implements View.OnClickListener
{
  final SectionAdapter adapter;
  final SectionItemViewHolder holder;

  ItemClickListener(SectionAdapter adapter, SectionItemViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  public void onClick(View view)
  {
    if (this.adapter.clickListener != null)
      this.adapter.clickListener.onClick(this.holder.nameView);
  }
}
