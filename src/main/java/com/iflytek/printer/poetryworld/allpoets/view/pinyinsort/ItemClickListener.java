/*
 * Forwards a click on a whole poet row to the adapter's item click listener, passing the row
 * position captured when the row was bound.
 */
package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

import android.view.View;

class ItemClickListener implements View.OnClickListener
            {
                final PinyinAdapter outer;
        final int position;

        ItemClickListener(PinyinAdapter a,int p)
        {
        outer=a;
        position=p;
        }

                @Override
        public void onClick(View v)
                {
                outer.onItemClickListener.onItemClick(position);
                }
                }
