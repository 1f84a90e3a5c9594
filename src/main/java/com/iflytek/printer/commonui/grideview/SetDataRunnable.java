/*
 * Deferred task that hands a tab list to AverageGrideView.populateTabs when run, so the grid is
 * built after layout.
 */
package com.iflytek.printer.commonui.grideview;

import java.util.ArrayList;

class SetDataRunnable implements Runnable
{
    final AverageGrideView grideView;
    final ArrayList tabs;

    SetDataRunnable(AverageGrideView view, ArrayList list)
    {
        grideView = view;
        tabs = list;
    }

    @Override
    public void run()
    {
        grideView.populateTabs(tabs);
    }
}
