package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

/**
 * Marks where a <small> element opened while its text is collected; declares no state.
 */
class Small {
}
