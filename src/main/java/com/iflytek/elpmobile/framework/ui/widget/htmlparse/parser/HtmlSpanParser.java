/*
 * Turns an HTML string into a SpannableStringBuilder by acting as the SAX ContentHandler for a
 * TagSoup parser; build() runs the parse and then tidies the result. startElement and endElement
 * pass each tag name to onStartTag and onEndTag, and characters appends whitespace-collapsed text.
 * An opening tag drops a zero-length marker span at the end of the current buffer, and the
 * matching closing tag swaps that marker for the real styling span over the text added since.
 * Between <table> and </table>, text goes to cellBuffer and is copied into TableData cells; at
 * </table> a single placeholder character carrying a factory-made span stands in for the whole
 * table.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.BlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableCell;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableData;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableRow;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.SpanUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html解析器类
 */
class HtmlSpanParser implements ContentHandler {

    /**
     * Scale per heading level, indexed by the digit in the tag minus one: h1 uses index 0 (1.5x)
     * and h6 uses index 5 (1x).
     */
    private static final float[] HEADING_SCALES = {
            1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f,
    };

    /**
     * Sixteen named colours as 24-bit RGB values with no alpha, looked up in lower case by
     * parseColor before the platform parser is tried.
     */
    private static HashMap<String, Integer> NAMED_COLORS = buildColorMap();

    private String html;
    /**
     * Text and spans built outside tables; this is the object build() returns.
     */
    private SpannableStringBuilder output;
    /**
     * Scratch buffer for the current table cell, cleared in openCell and copied into the cell in
     * closeCell.
     */
    private SpannableStringBuilder cellBuffer;
    private TagHandlerFactory imageFactory;
    private ParseCallback tagHandler;
    private XMLReader reader;
    /**
     * Chooses the target buffer for characters() and which tag set onStartTag and onEndTag apply;
     * set at <table> and cleared at </table>.
     */
    private boolean inTable = false;
    private TableData table;
    /**
     * Number of tables closed so far; passed as the page of cell positions and as the index of
     * each table placeholder.
     */
    private int tableIndex;

    /**
     * The TagSoup parser is stored as a plain XMLReader; this handler is only attached to it when
     * build() runs.
     */
    public HtmlSpanParser(String html, TagHandlerFactory imageFactory, ParseCallback tagHandler, org.ccil.cowan.tagsoup.Parser reader) {
        super();
        this.html = html;
        this.output = new SpannableStringBuilder();
        this.cellBuffer = new SpannableStringBuilder();
        this.imageFactory = imageFactory;
        this.tagHandler = tagHandler;
        this.reader = reader;
    }

    /**
     * 获取解析后的SpannableStringBuilder对象
     *
     * @return SpannableStringBuilder对象
     */
    public SpannableStringBuilder build() {
        // The handler must be registered before parse() so that every SAX callback reaches this
        // object.
        reader.setContentHandler(HtmlSpanParser.this);
        InputSource is = new InputSource(new StringReader(html));
        try {
            // Both checked parse exceptions are rethrown as RuntimeException, so callers of
            // build() get an unchecked failure instead of partial output.
            this.reader.parse(is);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }

        { /* 清理段落标记 */
            // ParagraphStyle picks up spans such as the QuoteSpan set by blockquote; each is reset
            // with SPAN_PARAGRAPH, which Android requires to start and end at paragraph
            // boundaries.
            Object[] paras = output.getSpans(0, output.length(), ParagraphStyle.class);
            for (int n = 0; n < paras.length; ++n) {
                int start = output.getSpanStart(paras[n]);
                int end = output.getSpanEnd(paras[n]);
                /* 如果段落后以两个换行符结尾，则去掉末尾的一个换行符 */
                if (end - 2 >= 0 && output.charAt(end - 1) == '\n' && output.charAt(end - 2) == '\n') {
                    end--;
                }
                // A span that is empty after the trim is removed, because setting a SPAN_PARAGRAPH
                // span of zero length is not wanted here.
                if (end == start) {
                    output.removeSpan(paras[n]);
                } else {
                    output.setSpan(paras[n], start, end, Spannable.SPAN_PARAGRAPH);
                }
            }
        }

        { /* 去掉末尾空行 */
            int length = output.length();
            // Only one trailing newline is removed, so text ending in "\n\n" still ends in "\n".
            if (length >= 1 && output.charAt(length - 1) == '\n') {
                output.replace(length - 1, length, "");
            }
        }

        // The result always ends with one space, so even an empty html string yields a
        // one-character builder.
        output.append(' ');

        return output;
    }

    /**
     * 解析到开标签
     *
     * @param tag        标签名
     * @param attributes 属性集合
     */
    private void onStartTag(String tag, Attributes attributes) {
        // Inside a table, all targets are cellBuffer; br, table and nbsp start tags, nested tables
        // and unknown tags do nothing here, and tagHandler is not called.
        if (inTable) {
        	// A row is added to the table here; the current row counter only moves on </tr> in
        	// nextRow.
        	if (tag.equalsIgnoreCase("tr")) {
        		openRow(attributes, table);
        	} else if (tag.equalsIgnoreCase("td")) {
        		// Starting a cell clears cellBuffer, so text between cells is dropped when the
        		// next cell opens.
        		openCell(cellBuffer, attributes, table);
        	} else if (tag.equalsIgnoreCase("img")) {
                appendTableImage(cellBuffer, attributes, imageFactory, table, tableIndex);
            } else if (tag.equalsIgnoreCase("p")) {
                ensureLineBreak(cellBuffer);
            } else if (tag.equalsIgnoreCase("div")) {
                ensureLineBreak(cellBuffer);
            } else if (tag.equalsIgnoreCase("strong")) {
                openSpan(cellBuffer, new TextState());
            } else if (tag.equalsIgnoreCase("b")) {
                openSpan(cellBuffer, new TextState());
            } else if (tag.equalsIgnoreCase("em")) {
                openSpan(cellBuffer, new Italic());
            } else if (tag.equalsIgnoreCase("cite")) {
                openSpan(cellBuffer, new Italic());
            } else if (tag.equalsIgnoreCase("dfn")) {
                openSpan(cellBuffer, new Italic());
            } else if (tag.equalsIgnoreCase("i")) {
                openSpan(cellBuffer, new Italic());
            } else if (tag.equalsIgnoreCase("big")) {
                openSpan(cellBuffer, new SpanState());
            } else if (tag.equalsIgnoreCase("small")) {
                openSpan(cellBuffer, new Small());
            } else if (tag.equalsIgnoreCase("font")) {
                openFont(cellBuffer, attributes);
            } else if (tag.equalsIgnoreCase("blockquote")) {
                ensureBlankLine(cellBuffer);
                openSpan(cellBuffer, new TagBuffer());
            } else if (tag.equalsIgnoreCase("tt")) {
                openSpan(cellBuffer, new Monospace());
            } else if (tag.equalsIgnoreCase("a")) {
                openLink(cellBuffer, attributes);
            } else if (tag.equalsIgnoreCase("u")) {
                // Inside a table, a fill-blank underline receives the table and tableIndex so that
                // its position can be stated.
                appendBlank(cellBuffer, attributes, imageFactory, table, tableIndex);
            } else if (tag.equalsIgnoreCase("sup")) {
                openSpan(cellBuffer, new Superscript());
            } else if (tag.equalsIgnoreCase("sub")) {
                openSpan(cellBuffer, new Subscript());
            } else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
                ensureBlankLine(cellBuffer);
                openSpan(cellBuffer, new IntHolder(tag.charAt(1) - '1'));
            }
        } else {
            // A new TableData is created for each top-level table, and all later tags go to the
            // table branch until </table>.
            if( tag.equalsIgnoreCase("table")) {
                table = new TableData();
                openTable(output, attributes, table);
                inTable = true;
            } else if (tag.equalsIgnoreCase("br")) {
                /* 这里不准追加回车，在尾标签处徐徐 */
            } else if (tag.equalsIgnoreCase("p")) {
                ensureLineBreak(output);
            } else if (tag.equalsIgnoreCase("div")) {
                ensureLineBreak(output);
            } else if (tag.equalsIgnoreCase("strong")) {
                openSpan(output, new TextState());
            } else if (tag.equalsIgnoreCase("b")) {
                openSpan(output, new TextState());
            } else if (tag.equalsIgnoreCase("em")) {
                openSpan(output, new Italic());
            } else if (tag.equalsIgnoreCase("cite")) {
                openSpan(output, new Italic());
            } else if (tag.equalsIgnoreCase("dfn")) {
                openSpan(output, new Italic());
            } else if (tag.equalsIgnoreCase("i")) {
                openSpan(output, new Italic());
            } else if (tag.equalsIgnoreCase("big")) {
                openSpan(output, new SpanState());
            } else if (tag.equalsIgnoreCase("small")) {
                openSpan(output, new Small());
            } else if (tag.equalsIgnoreCase("font")) {
                openFont(output, attributes);
            } else if (tag.equalsIgnoreCase("blockquote")) {
                ensureBlankLine(output);
                openSpan(output, new TagBuffer());
            } else if (tag.equalsIgnoreCase("tt")) {
                openSpan(output, new Monospace());
            } else if (tag.equalsIgnoreCase("a")) {
                openLink(output, attributes);
            } else if (tag.equalsIgnoreCase("u")) {
                // Outside tables there is no cell position, so null and -1 make appendBlank use
                // the plain createFillBlank path.
                appendBlank(output, attributes, imageFactory, null, -1);
            } else if (tag.equalsIgnoreCase("sup")) {
                openSpan(output, new Superscript());
            } else if (tag.equalsIgnoreCase("sub")) {
                openSpan(output, new Subscript());
            } else if (tag.equalsIgnoreCase("nbsp")) {
                // The text inside an nbsp element is read as a count and turned into spaces when
                // the element closes in closeSpan.
                openSpan(output, new Nbsp());
            } else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
                ensureBlankLine(output);
                openSpan(output, new IntHolder(tag.charAt(1) - '1'));
            } else if (tag.equalsIgnoreCase("img")) {
                appendImage(output, attributes, imageFactory);
            } else {
            	// Only tags not recognised above reach the optional callback, which gets the open
            	// flag, the tag, the output and the reader.
            	if(null != tagHandler) {
                	tagHandler.onParsed(true, tag, output, reader);
                }
            }
        }
    }

    /**
     * 解析到关标签
     *
     * @param tag 标签名
     */
    private void onEndTag(String tag) {
        if (inTable) {
        	// Order matters: closeTable uses the current tableIndex, then inTable is cleared and
        	// the index advances, so the next table gets the next number even if no placeholder
        	// was made.
        	if (tag.equalsIgnoreCase("table")) {
        		closeTable(output, table, tableIndex, imageFactory);
        		inTable = false;
        		++tableIndex;
        	} else if (tag.equalsIgnoreCase("tr")){
        		// Ending a row moves the row counter forward and resets the column counter, which
        		// openRow, openCell and closeCell all use as indexes.
        		nextRow(table);
        	} else if (tag.equalsIgnoreCase("td")){
        		closeCell(cellBuffer, table);
        	} else if (tag.equalsIgnoreCase("br")) {
                // The newline for br is added only on the end tag, so each br yields exactly one
                // "\n".
                appendNewline(cellBuffer);
            } else if (tag.equalsIgnoreCase("p")) {
                ensureLineBreak(cellBuffer);
            } else if (tag.equalsIgnoreCase("div")) {
                ensureLineBreak(cellBuffer);
            } else if (tag.equalsIgnoreCase("strong")) {
                closeSpan(cellBuffer, TextState.class, new StyleSpan(Typeface.BOLD));
            } else if (tag.equalsIgnoreCase("b")) {
                closeSpan(cellBuffer, TextState.class, new StyleSpan(Typeface.BOLD));
            } else if (tag.equalsIgnoreCase("em")) {
                closeSpan(cellBuffer, Italic.class, new StyleSpan(Typeface.ITALIC));
            } else if (tag.equalsIgnoreCase("cite")) {
                closeSpan(cellBuffer, Italic.class, new StyleSpan(Typeface.ITALIC));
            } else if (tag.equalsIgnoreCase("dfn")) {
                closeSpan(cellBuffer, Italic.class, new StyleSpan(Typeface.ITALIC));
            } else if (tag.equalsIgnoreCase("i")) {
                closeSpan(cellBuffer, Italic.class, new StyleSpan(Typeface.ITALIC));
            } else if (tag.equalsIgnoreCase("big")) {
                closeSpan(cellBuffer, SpanState.class, new RelativeSizeSpan(1.25f));
            } else if (tag.equalsIgnoreCase("small")) {
                closeSpan(cellBuffer, Small.class, new RelativeSizeSpan(0.8f));
            } else if (tag.equalsIgnoreCase("font")) {
                closeFont(cellBuffer);
            } else if (tag.equalsIgnoreCase("blockquote")) {
                // The line breaks are added before the quote closes so the QuoteSpan covers them;
                // build() later trims one trailing newline off the span.
                ensureBlankLine(cellBuffer);
                closeSpan(cellBuffer, TagBuffer.class, new QuoteSpan());
            } else if (tag.equalsIgnoreCase("tt")) {
                closeSpan(cellBuffer, Monospace.class, new TypefaceSpan("monospace"));
            } else if (tag.equalsIgnoreCase("a")) {
                closeLink(cellBuffer);
            } else if (tag.equalsIgnoreCase("u")) {
                closeUnderline(cellBuffer);
            } else if (tag.equalsIgnoreCase("sup")) {
                closeSpan(cellBuffer, Superscript.class, new SuperscriptSpan());
            } else if (tag.equalsIgnoreCase("sub")) {
                closeSpan(cellBuffer, Subscript.class, new SubscriptSpan());
            } else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
                ensureBlankLine(cellBuffer);
                closeHeading(cellBuffer);
            }
        } else { /* 未开表格（Table）时 */
           if( tag.equalsIgnoreCase("br")) {
                appendNewline(output);
            } else if (tag.equalsIgnoreCase("p")) {
                ensureLineBreak(output);
            } else if (tag.equalsIgnoreCase("div")) {
                ensureLineBreak(output);
            } else if (tag.equalsIgnoreCase("strong")) {
                closeSpan(output, TextState.class, new StyleSpan(Typeface.BOLD));
            } else if (tag.equalsIgnoreCase("b")) {
                closeSpan(output, TextState.class, new StyleSpan(Typeface.BOLD));
            } else if (tag.equalsIgnoreCase("em")) {
                closeSpan(output, Italic.class, new StyleSpan(Typeface.ITALIC));
            } else if (tag.equalsIgnoreCase("cite")) {
                closeSpan(output, Italic.class, new StyleSpan(Typeface.ITALIC));
            } else if (tag.equalsIgnoreCase("dfn")) {
                closeSpan(output, Italic.class, new StyleSpan(Typeface.ITALIC));
            } else if (tag.equalsIgnoreCase("i")) {
                closeSpan(output, Italic.class, new StyleSpan(Typeface.ITALIC));
            } else if (tag.equalsIgnoreCase("big")) {
                closeSpan(output, SpanState.class, new RelativeSizeSpan(1.25f));
            } else if (tag.equalsIgnoreCase("small")) {
                closeSpan(output, Small.class, new RelativeSizeSpan(0.8f));
            } else if (tag.equalsIgnoreCase("font")) {
                closeFont(output);
            } else if (tag.equalsIgnoreCase("blockquote")) {
                ensureBlankLine(output);
                closeSpan(output, TagBuffer.class, new QuoteSpan());
            } else if (tag.equalsIgnoreCase("tt")) {
                closeSpan(output, Monospace.class, new TypefaceSpan("monospace"));
            } else if (tag.equalsIgnoreCase("a")) {
                closeLink(output);
            } else if (tag.equalsIgnoreCase("u")) {
                closeUnderline(output);
            } else if (tag.equalsIgnoreCase("sup")) {
                closeSpan(output, Superscript.class, new SuperscriptSpan());
            } else if (tag.equalsIgnoreCase("sub")) {
                closeSpan(output, Subscript.class, new SubscriptSpan());
            } else if (tag.equalsIgnoreCase("nbsp")) {
                // A new Nbsp is passed only as a type flag: closeSpan replaces the element's text
                // with spaces and sets no span.
                closeSpan(output, Nbsp.class, new Nbsp());
            } else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
                ensureBlankLine(output);
                closeHeading(output);
            } else {
                if(null != tagHandler) {
                	tagHandler.onParsed(false, tag, output, reader);
                }
            }
        }
    }

    /**
     * Leaves empty text as it is; otherwise appends at most one newline: "abc" becomes "abc\n",
     * "abc\n" becomes "abc\n\n", and "abc\n\n" stays as it is.
     */
    private static void ensureBlankLine(SpannableStringBuilder text) {
        int i = text.length();
        /* 如果末尾不是回车，则追加一个回车；
        如果是回车，判断前一个字符是否为回车，若为回车则不需动，否则追加一个回车 */
        if (i >= 1 && text.charAt(i - 1) == '\n') {
            if (i >= 2 && text.charAt(i - 2) == '\n') {
                return;
            }

            text.append("\n");
            return;
        }

        if (i != 0) {
            text.append("\n");
        }
    }

    /**
     * Same steps and results as ensureBlankLine: one newline after other text, a second after a
     * single newline, nothing after two.
     */
    private static void ensureLineBreak(SpannableStringBuilder text) {
        int i = text.length();
        if (i >= 1 && text.charAt(i - 1) == '\n') {
            if (i >= 2 && text.charAt(i - 2) == '\n') {
                return;
            }
            text.append("\n");
            return;
        }
        if (i != 0) {
            text.append("\n");
        }
    }

    /**
     * Gives null for null attributes or an empty key; otherwise looks the key up with an empty
     * namespace URI.
     */
    private static String getAttribute(Attributes attributes, String key) {
        if(null == attributes || TextUtils.isEmpty(key)) {
            return null;
        }
        return attributes.getValue("", key);
    }

    /**
     * A class value counts as a fill blank only if it starts with "_blank_" or "blank": "blank q1"
     * matches but "myblank" does not, and empty gives false.
     */
    private static boolean isBlankTarget(String value) {
        if(TextUtils.isEmpty(value)) {
            return false;
        }
        return value.startsWith("_blank_") || value.startsWith("blank");
    }

    /**
     * For <u>: an ordinary underline only opens an Underline marker, while a class marking a fill
     * blank makes the factory build a BlankSpan, which is held in a FillBlankHolder marker until
     * the tag closes.
     */
    private static void appendBlank(SpannableStringBuilder text, Attributes attributes, TagHandlerFactory imageFactory, TableData table, int tableIndex) {
        String classes = getAttribute(attributes, "class");
        if (classes != null) {
            classes = classes.trim();
        }
        if(TextUtils.isEmpty(classes) || !isBlankTarget(classes)) {
            /* 如果不是blank，则返回原来的方式 */
            openSpan(text, new Underline());
            return;
        }

        BlankSpan fillblank = null;
        if(null != table) { /* 处于表格内时 */
            // The table's counters give the cell position: column from getCellPadding, row from
            // getBorderWidth, page from tableIndex, level from getCellIndex.
            CellPosition pos = new CellPosition();
            int cellPadding = table.getCellPadding();
            int borderWidth = table.getBorderWidth();
            pos.column = cellPadding;
            pos.row = borderWidth;
            pos.page = tableIndex;
            TableCell cell = table.getCell(borderWidth, cellPadding);
            if(null != cell) {
                // The cell's width weight is cut down to an int, for example 33.5 becomes 33; it
                // stays unset when no cell exists at that row and column.
                pos.spanCount = (int) cell.getWeight();
            }
            pos.level = table.getCellIndex(borderWidth, cellPadding);
            fillblank = imageFactory.createFillBlankFor(attributes, pos);
        } else {
            fillblank = imageFactory.createFillBlank(attributes);
        }

        FillBlankHolder fillBlankHolder = new FillBlankHolder();
        fillBlankHolder.fillBlank = fillblank;
        openSpan(text, fillBlankHolder);
    }

    /**
     * A pending FillBlankHolder takes priority: if one exists, the blank's text is collapsed into
     * one placeholder carrying the BlankSpan; if none exists, the tag closes as a plain underline.
     */
    private static void closeUnderline(SpannableStringBuilder text) {
        int len = text.length();
        Object obj = lastSpan(text, FillBlankHolder.class);
        if(null == obj || !(obj instanceof FillBlankHolder)) {
            closeSpan(text, Underline.class, new UnderlineSpan());
            return;
        }
        FillBlankHolder holder = (FillBlankHolder)obj;
        BlankSpan fillblank = holder.fillBlank;
        int start = text.getSpanStart(obj);
        text.removeSpan(obj);
        // Everything typed inside the <u> is thrown away and replaced by a single U+FFFC, so the
        // BlankSpan covers exactly the last character.
        text.replace(start, len, "\uFFFC");
        text.setSpan(fillblank, text.length()-1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void appendNewline(SpannableStringBuilder text) {
        text.append("\n");
    }

    /**
     * Relies on getSpans listing the most recently added marker of a kind last, which makes each
     * close tag pair with the innermost open marker of the same class.
     */
    private static Object lastSpan(Spanned text, Class<?> kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        } else {
            return objs[objs.length - 1];
        }
    }

    /**
     * A zero-length SPAN_MARK_MARK span stays at its offset while text is appended after it, so
     * its start still marks where the element began when the element closes.
     */
    private static void openSpan(SpannableStringBuilder text, Object mark) {
        int len = text.length();
        text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
    }

    /**
     * Removes the newest marker of the given kind and, if the element enclosed any text, applies
     * repl from the marker to the current end; an element with no text gets no span.
     */
    private static void closeSpan(SpannableStringBuilder text, Class<?> kind, Object repl) {
        int len = text.length();
        Object obj = lastSpan(text, kind);
        int where = text.getSpanStart(obj);
        text.removeSpan(obj);
        if (where != len) {
            if(repl instanceof UnderlineSpan) {
                CharSequence underline = text.subSequence(where, len);
                if(isBlank(underline)) {
                    // A plain underline holding only spaces, no-break spaces or ideographic spaces
                    // becomes seven underscores with no span, so an empty answer line stays
                    // visible.
                    text.replace(where, len, "_______");
                    return;
                }
            } else if(repl instanceof Nbsp) {
                CharSequence nbsp = text.subSequence(where, len);
                // The enclosed text is read as a space count: "3" builds the format "%3s" and
                // gives three spaces, while text that is not a number gives 0 and removes the text
                // entirely.
                int n = parseIntOrZero(nbsp.toString());
                String format = String.format("%s%d%s", "%", n, "s");
                String style = n == 0 ? "" : String.format(format, " ");
                text.replace(where, len, style);
                return;
            }
            if (repl instanceof SuperscriptSpan || repl instanceof SubscriptSpan) {
                // Superscript and subscript text is also shrunk to 0.75 of its size, on top of the
                // baseline shift.
                text.setSpan(new RelativeSizeSpan(.75f), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            text.setSpan(repl, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Appends nothing when there is no factory or the factory gives no span; otherwise one U+FFFC
     * character carries the image span.
     */
    private static void appendImage(SpannableStringBuilder text, Attributes attributes, TagHandlerFactory imageFactory) {
        ResourceImageSpan image = null;
        if (imageFactory != null) {
            image = imageFactory.createTagHandler(text, attributes);
        }

        if (image == null) {
            return;
        }

        int len = text.length();
        text.append("\uFFFC");
        text.setSpan(image, len, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Like appendImage, but the factory gets the current cell position, built the same way as in
     * appendBlank; table must be non-null because it is read before any check.
     */
    private static void appendTableImage(SpannableStringBuilder text, Attributes attributes, TagHandlerFactory imageFactory, TableData table, int tableIndex) {
        ResourceImageSpan image = null;
        int cellPadding = table.getCellPadding();
        int borderWidth = table.getBorderWidth();
        if (imageFactory != null) {
        	CellPosition pos = new CellPosition();
        	pos.column = cellPadding;
        	pos.row = borderWidth;
        	pos.page = tableIndex;
        	TableCell cell = table.getCell(borderWidth, cellPadding);
        	if(null != cell) {
        		pos.spanCount = (int)cell.getWeight();
        	}
        	pos.level = table.getCellIndex(borderWidth, cellPadding);
        	image = imageFactory.createTagHandlerFor(attributes, pos);
        }

        if (image == null) {
            return;
        }

        int len = text.length();
        text.append("\uFFFC");
        text.setSpan(image, len, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
    /**
     * Both attributes may be null; they are kept in the marker until closeFont reads them.
     */
    private static void openFont(SpannableStringBuilder text, Attributes attributes) {
        String color = attributes.getValue("", "color");
        String face = attributes.getValue("", "face");

        int len = text.length();
        text.setSpan(new StringPair(color, face), len, len, Spannable.SPAN_MARK_MARK);
    }
    
    /**
     * Applies colour and face only when the font element enclosed text; a missing colour, or one
     * that cannot be resolved, adds no colour span.
     */
    private static void closeFont(SpannableStringBuilder text) {
        int len = text.length();
        Object obj = lastSpan(text, StringPair.class);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        if (where != len) {
            StringPair s = (StringPair) obj;

            if (!TextUtils.isEmpty(s.first)) {
                // A value such as "@black" is looked up by name among the platform's system colour
                // resources; an identifier of 0 means not found and nothing is applied.
                if (s.first.startsWith("@")) {
                    Resources res = Resources.getSystem();
                    int colorRes = res.getIdentifier(s.first.substring(1), "color", "android");
                    if (colorRes != 0) {
                        ColorStateList colors = res.getColorStateList(colorRes);
                        text.setSpan(new TextAppearanceSpan(null, 0, 0, colors, null), where, len,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    int c = parseColor(s.first);
                    if (c != -1) {
                        // parseColor returns 24-bit RGB, so the alpha byte is forced to opaque:
                        // "red" gives 0xFF0000 and the span uses 0xFFFF0000.
                        text.setSpan(new ForegroundColorSpan(c | 0xFF000000), where, len,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // Any non-null face, even an empty one, becomes a TypefaceSpan family.
            if (s.second != null) {
                text.setSpan(new TypefaceSpan(s.second), where, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
    
    private static void openLink(SpannableStringBuilder text, Attributes attributes) {
        String href = attributes.getValue("", "href");
        int len = text.length();
        text.setSpan(new StringHolder(href), len, len, Spannable.SPAN_MARK_MARK);
    }
    
    /**
     * A link with no href, or one that encloses no text, leaves no URLSpan; either way its marker
     * is removed.
     */
    private static void closeLink(SpannableStringBuilder text) {
        int len = text.length();
        Object obj = lastSpan(text, StringHolder.class);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        if (where != len) {
            StringHolder href = (StringHolder) obj;

            if (href.text != null) {
                text.setSpan(new URLSpan(href.text), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 开表
     *
     * @param builder    SpannableStringBuilder对象
     * @param attributes HTML标签属性集合
     * @param table      Table数据集
     */
    private static void openTable(SpannableStringBuilder builder, Attributes attributes, TableData table) {
    	// Puts the table on its own line, and resets the row counter (getBorderWidth) and column
    	// counter (getCellPadding) to 0.
    	builder.append("\n");
    	table.setCellPadding(0);
    	table.setBorderWidth(0);
    	// The width attribute must be a plain number: "80" gives 80.0, while "80%" fails to parse
    	// and gives 0.
    	table.setScale(parseFloatOrZero(attributes.getValue("", "width")));
    	table.setCellSpacing(parseIntOrZero(attributes.getValue("", "border")));
    	// A border of 0, one that is missing or one that is not a number gives spacing 1 when a
    	// class attribute is present and 0 otherwise; for example border="2" keeps 2.
    	if(table.getCellSpacing() <= 0) {
    		String classes = attributes.getValue("", "class");
    		if(!TextUtils.isEmpty(classes)) {
    			table.setCellSpacing(1);
    		} else {
    			table.setCellSpacing(0);
    		}
    	}
    }

    /**
     * 关表
     *
     * @param builder    SpannableStringBuilder对象
     * @param table      Table数据集
     * @param tableIndex Table的Index
     * @param factory    表Span工厂
     */
    private static void closeTable(SpannableStringBuilder builder, TableData table, int tableIndex, TagHandlerFactory factory) {
    	// If there is no factory or no span is made, nothing is appended and the newline from
    	// openTable is all that marks the table.
    	table.setCellPadding(0);
    	table.setBorderWidth(0);
    	ReplacementSpan span = null;
    	if(null != factory) {
    		span = factory.createPlaceholderSpan(table, tableIndex);
    	}
    	if(null == span) {
    		return;
    	}
    	int len = builder.length();
    	// The whole table turns into a single replacement character, so the span draws it in place
    	// of the cell text, which never reaches output.
    	builder.append("\uFFFC"); /* 使用占位符，使得这个位置被目标占有 */
    	builder.setSpan(span, len, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	builder.append("\n"); /* 加强行 */
    }

    /**
     * 开行
     *
     * @param attributes HTML标签属性集合
     * @param table      Table数据集
     */
    private static void openRow(Attributes attributes, TableData table) {
    	// The row's height field stores its own index, since the row counter equals the number of
    	// rows closed so far, and its weight takes the table's width scale.
    	TableRow row = new TableRow();
    	row.setHeight(table.getBorderWidth());
    	row.setWeight(table.getScale());
    	table.getRows().add(row);
    }

    /**
     * 下个行
     *
     * @param table Table数据集
     */
    private static void nextRow(TableData table) {
    	// Called on </tr>: the next row starts at column 0 with the row index one higher.
    	table.setCellPadding(0);
    	table.setBorderWidth(table.getBorderWidth() + 1);
    }

    /**
     * 开单元格
     *
     * @param buffer     SpannableStringBuilder对象
     * @param attributes HTML标签属性集合
     * @param table      Table数据集
     */
    private static void openCell(SpannableStringBuilder buffer, Attributes attributes, TableData table) {
    	// Clearing here means each cell starts with an empty buffer, including any text left over
    	// from the previous table.
    	buffer.clear(); /* 准备收集信息 */
    	int cellPadding = table.getCellPadding();
    	TableCell cell = new TableCell();
    	cell.setRowIndex(table.getBorderWidth());
    	cell.setColumnIndex(cellPadding);
    	
    	String strWeight = attributes.getValue("", "width");
    	String rowSpan = attributes.getValue("", "rowspan");
    	String colSpan = attributes.getValue("", "colspan");
    	if(!TextUtils.isEmpty(rowSpan)) {
    		cell.setRowSpan(parseIntOrZero(rowSpan));
    	}
    	if(!TextUtils.isEmpty(colSpan)) {
    		cell.setColumnSpan(parseIntOrZero(colSpan));
    	}
    	if(!TextUtils.isEmpty(strWeight)) {
    		cell.setWeight(parseFloatOrZero(strWeight));
    	}
    	
    	// The cell is added to the row at the current row counter, which only works if openRow has
    	// already added that row.
    	table.getRows().get(table.getBorderWidth())
    			.getCells().add(cell);
    }

    /**
     * 关闭单元格
     *
     * @param buffer     SpannableStringBuilder对象
     * @param table      Table数据集
     */
    private static void closeCell(SpannableStringBuilder buffer, TableData table) {
    	/* 1. 填充文字 */
    	TableCell cell = table.getRows().get(table.getBorderWidth())
    			.getCells().get(table.getCellPadding());
    	// The cell looks itself up by the current row and column counters, so each td must be
    	// closed in order before the next one opens; the buffer is copied so that later clears do
    	// not touch the stored text.
    	SpannableStringBuilder content = new SpannableStringBuilder(buffer);
        SpanUtils.trim(content); /* 裁剪 */
    	cell.setText(content);
    	/* 2. 进入下个单元格 */
    	table.setCellPadding(table.getCellPadding() + 1);
    }

    /**
     * 将字符串转换为浮点数
     *
     * @param str 字符串
     * @return 浮点数
     */
    private static float parseFloatOrZero(String str) {
    	// Any parse failure, as well as null or empty input, gives 0.
    	try {
    		if(TextUtils.isEmpty(str)) {
    			return .0f;
    		}
    		return Float.parseFloat(str);
        } catch (Exception e) {
        	return .0f;
        }
    }

    /**
     * 将字符串转换为整数
     *
     * @param str 字符串
     * @return 整数
     */
    private static int parseIntOrZero(String str) {
        // Any parse failure, as well as null or empty input, gives 0; for example "2x" gives 0.
        try {
            if(TextUtils.isEmpty(str)) {
                return 0;
            }
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 检测字符串是否为空白的
     *
     * @param s 字符串
     * @return 如果为空或全为空格、不换行空格、全角空格返回true，否则返回false
     */
    public static boolean isBlank(CharSequence s) {
        if(TextUtils.isEmpty(s)) {
            return true;
        }
        for(int i=0; i<s.length(); ++i) {
            char c = s.charAt(i);
            if(c != ' ' && c != '\u00a0' && c != '\u3000') {
                return false;
            }
        }
        return true;
    }

    /**
     * Sizes and bolds the heading text but leaves out the trailing newlines added just before by
     * ensureBlankLine.
     */
    private static void closeHeading(SpannableStringBuilder text) {
        int len = text.length();

        Object h = lastSpan(text, IntHolder.class);

        int where = text.getSpanStart(h);

        text.removeSpan(h);

        // For example "Title\n\n" opened at 0 shrinks len from 7 to 5, so the spans cover only
        // "Title".
        while (len > where && text.charAt(len - 1) == '\n') {
            len--;
        }

        if (where != len) {
            int level = ((IntHolder) h).value;

            text.setSpan(new RelativeSizeSpan(HEADING_SCALES[level]),
                    where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            text.setSpan(new StyleSpan(Typeface.BOLD),
                    where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Builds the fixed name table once, when the class loads; the values carry no alpha byte.
     */
    private static HashMap<String, Integer> buildColorMap() {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        map.put("aqua", 0x00FFFF);
        map.put("black", 0x000000);
        map.put("blue", 0x0000FF);
        map.put("fuchsia", 0xFF00FF);
        map.put("green", 0x008000);
        map.put("grey", 0x808080);
        map.put("lime", 0x00FF00);
        map.put("maroon", 0x800000);
        map.put("navy", 0x000080);
        map.put("olive", 0x808000);
        map.put("purple", 0x800080);
        map.put("red", 0xFF0000);
        map.put("silver", 0xC0C0C0);
        map.put("teal", 0x008080);
        map.put("white", 0xFFFFFF);
        map.put("yellow", 0xFFFF00);
        return map;
    }
    
    /**
     * Returns -1 when the string is neither a known name nor parsable by Color.parseColor; masking
     * to 24 bits means a real colour never produces -1.
     */
    private static int parseColor(String colorString) {
        Integer c = NAMED_COLORS.get(colorString.toLowerCase());
        if (c != null) {
            return c.intValue();
        }
        try {
            return Color.parseColor(colorString) & 0xFFFFFF;
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void endDocument() {

    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
    }

    @Override
    public void endPrefixMapping(String prefix) {

    }

    /**
     * Only localName is dispatched; the namespace and qualified name are ignored.
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        onStartTag(localName, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        onEndTag(localName);
    }

    /**
     * Collapses runs of spaces and newlines into one space, judging each by the previous character
     * in this chunk, or else by the end of the current target buffer; an empty buffer counts as a
     * newline, so leading whitespace is dropped.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        StringBuilder sb = new StringBuilder();

        /*
         * Ignore whitespace that immediately follows other whitespace;
         * newlines count as spaces.
         */

        for (int i = 0; i < length; i++) {
            char c = ch[i + start];

            if (c == ' ' || c == '\n') {
                char pred;
                int len = sb.length();

                if (len == 0) {
                    // Which buffer counts as the previous text follows inTable, so collapsing
                    // carries on across chunks inside a cell.
                    SpannableStringBuilder prev = inTable ? cellBuffer : output;
                    len = prev.length();

                    if (len == 0) {
                        pred = '\n';
                    } else {
                        pred = prev.charAt(len - 1);
                    }
                } else {
                    pred = sb.charAt(len - 1);
                }

                // Only ' ' and '\n' count as whitespace here: "a \n b" becomes "a b", while tabs
                // and carriage returns are kept as they are.
                if (pred != ' ' && pred != '\n') {
                    sb.append(' ');
                }
            } else if(c == '\u200B') {
            	/* 去掉零宽空格 */
            } else {
                sb.append(c);
            }
        }

        // The collapsed text goes to the same buffer that was used for the previous-character
        // check above.
        if (!inTable) {
        	output.append(sb);
        } else {
        	cellBuffer.append(sb);
        }
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {
        /* Ignore whitespace. */
    }

    @Override
    public void processingInstruction(String target, String data) {
        /* Ignore instruction. */
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        /* Ignore locator. */
    }

    @Override
    public void skippedEntity(String name) {
    }
}
