/*
 * Callback for the finished parse result, with its text, editable and XML reader.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.text.Editable;

import org.xml.sax.XMLReader;

/**
 * <pre>
 * 描述：	html解析完成通知<br/>
 * </pre>
 */

public interface ParseCallback {
    void onParsed(boolean finish,
                  String text,Editable editable, XMLReader reader);
}
