package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

/**
 * 空表格列
 */
public class EmptyColumnWidth extends ColumnWidth {

}
