/*
 * Mutable holder for a single blank span reference, with no behaviour.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

class FillBlankHolder {
    com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.BlankSpan fillBlank;

}
