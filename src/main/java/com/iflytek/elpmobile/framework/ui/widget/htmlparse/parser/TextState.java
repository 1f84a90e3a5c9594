package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

/**
 * <pre>
 * 描述:	文本状态<br/>
 * </pre>
 */

class TextState {
}
