/*
 * Forwards a click on a poet's name text; it checks for a listener at click time, because the
 * adapter attaches it even when none is set.
 */
package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

import android.view.View;

class NameClickListener implements View.OnClickListener
        {
final PinyinAdapter outer;
final int position;

        NameClickListener(PinyinAdapter a,int p)
        {
        outer=a;
        position=p;
        }

@Override
public void onClick(View v)
        {
        if(outer.onItemClickListener!=null)
        outer.onItemClickListener.onItemClick(position);
        }
        }
