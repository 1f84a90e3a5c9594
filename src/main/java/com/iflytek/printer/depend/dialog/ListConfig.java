/*
 * Settings for one dialog list. listType 0 to 3 picks the factory in DialogBuilder.resolveContent,
 * and type 3 is placed as an extra view.
 */
package com.iflytek.printer.depend.dialog;

import android.content.DialogInterface;

class ListConfig {
    int listType; //list 类型，0为普通列表，1为单选列表，2为多选列表，3为附加的单选列表
    int[] iconIds;
    CharSequence[] items;
    CharSequence[] subItems;
    int checkedItem;
    boolean[] checkedStates;
    DialogInterface.OnClickListener itemListener;
    DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
}
