package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

/**
 * Marks where an italic element (em, cite, dfn or i) opened while its text is collected; declares no state.
 */
class Italic {
}
