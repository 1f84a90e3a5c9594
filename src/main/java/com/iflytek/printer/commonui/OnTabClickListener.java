/*
 * Receives the TabItem of the tab the user clicked.
 */
package com.iflytek.printer.commonui;

public interface OnTabClickListener
{
    void onTabClick(TabItem tabItem);
}
