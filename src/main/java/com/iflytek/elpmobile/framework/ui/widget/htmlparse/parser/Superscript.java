package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

/**
 * Marks where a <sup> element opened while its text is collected; declares no state.
 */
class Superscript {
}
