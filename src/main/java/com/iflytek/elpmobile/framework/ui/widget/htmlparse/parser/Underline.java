package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

/**
 * Marks where a <u> element opened while its text is collected; declares no state.
 */
class Underline {
}
