/*
 * Holds the groups, type, child listener and hover callback that an expandable dialog list's
 * listeners share.
 */
package com.iflytek.printer.depend.dialog;

import android.content.DialogInterface;

import java.util.ArrayList;

class ExpandableData {
    ArrayList<DialogItem> groups;
    int groupType;
    DialogInterface.OnClickListener childClickListener; //监听子选项Click
    TextSelectListener callback;
}
