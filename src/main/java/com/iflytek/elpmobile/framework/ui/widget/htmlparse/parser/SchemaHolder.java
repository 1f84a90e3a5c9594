/*
 * Holds one tagsoup HTMLSchema that all parsers share.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import org.ccil.cowan.tagsoup.HTMLSchema;

class SchemaHolder {
    static final HTMLSchema schema = new HTMLSchema();
}
