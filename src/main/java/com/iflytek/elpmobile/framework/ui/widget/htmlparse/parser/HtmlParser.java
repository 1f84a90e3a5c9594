/*
 * Entry point that parses an HTML string into styled text. It builds a new tagsoup Parser for each
 * call. It then gives the text, the factory and the callback to HtmlSpanParser, whose build()
 * result is returned unchanged.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.text.SpannableStringBuilder;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * <pre>
 * 描述:	html解析器入口<br/>
 * </pre>
 */

public class HtmlParser {

    public static SpannableStringBuilder parse(String text,
                                               TagHandlerFactory tagHandlerFactory,
                                               ParseCallback callback) {
        Parser parser = new Parser();
        try {
            // Every parser shares the single schema kept in SchemaHolder.
            parser.setProperty(Parser.schemaProperty, SchemaHolder.schema);
        } catch (SAXNotRecognizedException e) {
            // Both checked SAX exceptions become unchecked, so callers declare nothing.
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        HtmlSpanParser htmlSpanParser = new HtmlSpanParser(text, tagHandlerFactory, callback, parser);
        return htmlSpanParser.build();
    }
}
