package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

/**
 * 空的标示
 *
 */
public final class EmptyHolder {
}
