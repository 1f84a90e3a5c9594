/*
 * Load state of a held drawable; the span tasks branch only on whether the state is Fail.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

public enum DrawableState {
    Actural,
    Default,
    Fail

}
