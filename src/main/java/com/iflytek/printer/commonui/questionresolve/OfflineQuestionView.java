/*
 * Shows a search result's answer HTML in a WebView with a configurable text style. loadResult
 * pulls the HTML out through extractHtml. That method parses the stored field as JSON into
 * ResultBean and, when parsing fails, keeps the raw string or swaps in a fixed page template.
 * applyStyles then, when a question type is given and a .questionResult node exists, rewrites a
 * copy of the document: it sets the text style, caps image widths, splits wide single-row tables
 * and adds default meta tags. Otherwise the HTML is loaded unchanged. The style fields are read
 * when a result is loaded, so the setters must run before loadResult to take effect.
 */
package com.iflytek.printer.commonui.questionresolve;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.ClipImageStyleable;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.wrongnote.topicentity.HaveSearchResult;

import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OfflineQuestionView extends WebView {
    /**
     * A "#RRGGBB" string built from an ARGB int with the alpha dropped, written straight into CSS.
     */
    public String textColor;
    /**
     * Size and spacing are CSS px values. The attribute constructor derives them by dividing pixel
     * dimensions by display density.
     */
    public float textSize;
    public float lineSpace;
    public float maxWidth;

    /**
     * Reset by loadResult and set only by applyStyles when the styled document contains an img, so
     * a result loaded unstyled reports false.
     */
    public boolean imageFound;

    public boolean adjustTable = false;

    public OfflineQuestionView(Context context) {
        super(context);
        initSettings(context);
    }

    public OfflineQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are read from resources before the attributes, so any attribute that is not set
        // keeps its resource default.
        TypedArray a = context.obtainStyledAttributes(attrs, ClipImageStyleable.TagLayout);
        float size = getResources().getDimension(R.dimen.px_45);
        int color = getResources().getColor(R.color.colorFF333333);
        float lineSpacing = getResources().getDimension(R.dimen.px_36);
        try{
            // 属性下标：2 文字大小，1 文字颜色，0 行间距
            size = a.getDimension(2, size);
            color = a.getColor(1, color);
            lineSpacing = a.getDimension(0, lineSpacing);
        }catch (Exception e) {
            textSize = size;
        }finally {
            a.recycle();
        }
        // Converts pixels to density-independent CSS px. For example, 45 px at density 3.0 becomes
        // 15.0.
        textSize = size / getResources().getDisplayMetrics().density;
        lineSpace = lineSpacing / getResources().getDisplayMetrics().density;
        // Formats red, green and blue as two-digit uppercase hex. For example, 0xFF1A2B3C becomes
        // "#1A2B3C".
        textColor = String.format("#%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
        initSettings(context);
    }

    /**
     * Takes a CSS px value as given, with no density conversion, unlike the attribute constructor.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setLineSpace(float space) {
        lineSpace = space;
    }

    public void setTextColor(int color) {
        textColor = String.format("#%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
    }

    public void enableAdjustTable(boolean enable) {
        LogUtils.debug("OfflineQuestionView", "enableAdjustTable enable = " + enable);
        adjustTable = enable;
    }

    public void setMaxWidth(float width) {
        maxWidth = width;
    }

    /**
     * Reports whether applyStyles found at least one img in the most recently loaded result.
     */
    public boolean hasImage() {
        return imageFound;
    }

    public void loadResult(HaveSearchResult result, String qType) {
        // Cleared first so hasImage reflects only this result, including when extractHtml yields
        // nothing and the method returns early.
        imageFound = false;
        String html = extractHtml(result);
        if (TextUtils.isEmpty(html)) {
            return;
        }
        // Loads the raw HTML when styling is skipped, which happens when the question type is
        // empty or no .questionResult element is found.
        if (!applyStyles(html, qType)) {
            loadHtml(html);
        }
    }

    public boolean applyStyles(String html, String qType) {
        // An empty question type skips every rewrite below: images are not capped, tables are not
        // split and no meta tags are added.
        if (TextUtils.isEmpty(qType)) {
            return false;
        }
        // 找不到.questionResult时不做处理
        Document doc = QuestionHtmlHelper.parseWithSelector(html, ".questionResult");
        if (doc == null) {
            return false;
        }

        // Works on a deep copy, so the document returned by the helper is left unchanged.
        doc = doc.clone();

        QuestionHtmlHelper.applyQuestionType(doc, ".questionResult", qType);

        Elements elements = doc.getElementsByClass("questionResult");
        if (elements.size() > 0) {
            for (Element element : elements) {
                // Clearing all attributes removes the element's class, id and inline style, so
                // only the style set below applies to it.
                element.clearAttributes();
                // Uses the ENGLISH locale so the decimal separator is always a dot. Line height is
                // size plus spacing, so 15.0 and 12.0 give "font-size: 15.0px;line-height:
                // 27.0px".
                String style = String.format(Locale.ENGLISH, "font-size: %.1fpx;line-height: %.1fpx;color: %s;font-weight: bold",
                        textSize, textSize + lineSpace, textColor);
                element.attr("style", style);

                for (Element child : element.children()) {
                    // Only direct div children are cleared, dropping their classes and inline
                    // styles so rules tied to them no longer apply.
                    if (child.tagName().contentEquals("div")) {
                        child.clearAttributes();
                    }
                }

            }
        }else {
            elements = doc.getElementsByClass("content clearfix");
            for (Element element : elements) {
                element.clearAttributes();
                String style = String.format(Locale.ENGLISH, "font-size: %.1fpx;line-height: %.1fpx;color: %s;font-weight: bold",
                        textSize, textSize + lineSpace, textColor);
                element.attr("style", style);
            }
        }

        // Appends max-width:100% after any existing inline style, adding a ";" separator only when
        // one exists. For example, "width:200px" becomes "width:200px;max-width:100%".
        Elements imgElements = doc.body().getElementsByTag("img");
        for (Element ele : imgElements) {
            imageFound = true;
            String style = ele.attr("style");
            if (style == null) {
                style = "";
            }
            if (style.length() > 0) {
                style = style + ";max-width:100%";
            }else {
                style = style + "max-width:100%";
            }
            ele.attr("style", style);
        }

        // A table whose only row has more than three cells becomes one cell per row. Each cell
        // after the first moves into a new tr that copies the first row's attributes and is
        // appended to that row's parent. For example, one row of 5 cells becomes 5 rows of one
        // cell, and the table is then set to full width. Tables with 3 or fewer cells, or with
        // more than one row, are left as they are.
        Elements tableElements = doc.body().getElementsByTag("table");
        for (Element ele : tableElements) {
            Elements trElements = ele.getElementsByTag("tr");
            if (trElements.size() == 1) {
                Element trElement = trElements.get(0);
                Elements tdElements = trElement.getElementsByTag("td");
                if (tdElements.size() > 3) {
                    for (int i = 1; i < tdElements.size(); i++) {
                        Element tdElement = tdElements.get(i);
                        Element trNew = new Element("tr");
                        for (Attribute attr : trElement.attributes()) {
                            trNew.attr(attr.getKey(), attr.getValue());
                        }
                        tdElement.remove();
                        trNew.insertChildren(0, tdElement);
                        trNew.appendTo(trElement.parent());
                    }

                    String style = ele.attr("style");
                    if (style == null) {
                        style = "";
                    }
                    if (style.length() > 0) {
                        style = style + ";width:100%";
                    }else {
                        style = style + "width:100%";
                    }
                    ele.attr("style", style);

                }

            }
        }

        // A head that already has any child element is left as it is, even if it has no viewport
        // tag.
        Elements children = doc.head().children();
        if (children == null || children.size() == 0) {
            // When doc.head() has no children, the charset and viewport meta tags are written into
            // it.
            doc.head().append("<meta charset=\"UTF-8\"> \n" +
                    "   <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0," +
                    "minimum-scale=1.0, user-scalable=no\"> \n" +
                    "   <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> ");
        }

        loadHtmlInto(this, doc.outerHtml());

        return true;
    }

    public boolean loadHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return false;
        }

        loadHtmlInto(this, html);
        return  true;
    }

    //提取Html信息
    public String extractHtml(HaveSearchResult result) {
        if (result == null) {
            return null;
        }

        // This field holds either JSON for ResultBean or, in the older format, the page markup
        // itself. A JSON parse failure selects the older path.
        String html = result.getAftTopicAnalysis();
        if (!TextUtils.isEmpty(html)) {
            try{
                ResultBean resultBean = GsonUtil.fromJson(html, ResultBean.class);
                // A null anywhere in this chain throws inside the try, so it is also treated as
                // the older format.
                html = resultBean.getData().getSearch_result().getAnswer_html_content();
            }catch (Exception e) {
                // 搜索结果可能是老结构体
                if (LogUtils.isDebug()) {
                    LogUtils.debug("OfflineQuestionView", "======= 搜索结果是老结构体 ========");
                }

                // A raw string with no "<body" whose doc.head().children() is null or empty is replaced by a
                // fixed page template.
                if (!html.contains("<body")) {
                    // A raw string containing "<body", or one whose parsed head has any child, is
                    // returned unchanged as the HTML.
                    Document  doc = Jsoup.parse(html);
                    if (doc.head().children() == null
                            || doc.head().children().size() == 0) {
                        html =  "<!doctype html>\n" +
                                "<html lang=\"en\">\n" +
                                " <head> \n" +
                                "  <meta charset=\"UTF-8\"> \n" +
                                "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0," +
                                "minimum-scale=1.0, user-scalable=no\"> \n" +
                                "  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> \n" +
                                "  <meta name=\"keywords\" content=\"xxj\" charset=\"utf-8\"> \n" +
                                "  <title>菁优搜题</title> \n" +
                                "  <script src=\"https://static.afanti100.com/search/static/js/jquery.2.1.4.js\" charset=\"utf-8\"></script> \n" +
                                "  <script src=\"https://static.afanti100.com/web/common/js/flexible.1080-1.0.0.js\" charset=\"utf-8\"></script> \n" +
                                "  <script src=\"https://static.afanti100.com/web/common/js/aft-ua-1.0.0.js\" charset=\"utf-8\"></script> \n" +
                                "  <script src=\"https://cdn.example/ask/static/jeyoo/library.js\" type=\"text/javascript\"></script> \n" +
                                "  <link href=\"https://cdn.example/ask/static/jeyoo/style.css\" rel=\"stylesheet\" type=\"text/css\"> \n" +
                                "  <link rel=\"stylesheet\" href=\"https://static.afanti100.com/web/common/collection/swiper/3.4.2/css/swiper.min.css\" charset=\"utf-8\"> \n" +
                                "  <script src=\"https://static.afanti100.com/web/common/collection/swiper/3.4.2/js/swiper.jquery.min.js\" charset=\"utf-8\"></script> \n" +
                                "  <link rel=\"stylesheet\" href=\"https://static.afanti100.com/search/static/dist/app/style/search_result/search_result_wrapper-5066f9c233.min" +
                                ".css?v=0610\" charset=\"utf-8\"> \n" +
                                "  <link rel=\"stylesheet\" href=\"https://static.afanti100.com/search/static/dist/app/style/search_result/search_result-8a4c6f3db4.min" +
                                ".css?v=0610\" charset=\"utf-8\"> \n" +
                                "  <link href=\"https://cdn.example/ask/static/jeyoo/jeyoo_custom.css\" rel=\"stylesheet\" type=\"text/css\"> \n" +
                                " </head> \n" +
                                " <body burl=\"https://se.afanti100.com\" cdn_url=\"https://static.afanti100.com/search\"> \n" +
                                "  <div class=\"result afanti_latex_font\"> \n" +
                                "    <div class=\"questionResult\">\n" +
                                "    </div>\n" +
                                "  </div> \n" +
                                "  <script src=\"https://static.afanti100.com/search/static/dist/app/js/invoke_native.min.js?v=1\" charset=\"utf-8\"></script> \n" +
                                "  <script src=\"https://static.afanti100.com/search/static/dist/app/js/search_result/search_result-bc4411125c.min.js?v=0623\" " +
                                "charset=\"utf-8\"></script>   \n" +
                                " </body>\n" +
                                "</html>";

                    }
                }
            }

        } else {
            // An empty field gives null. An empty answer from the JSON path also ends as null at
            // the check below.
            html = null;
        }
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        return html;
    }

    public void initSettings(Context context) {
        //获取焦点
        requestFocus(View.FOCUS_DOWN);
        WebSettings settings = getSettings();
        //JS
        settings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode lets the page's viewport meta tag set the layout
        // width and fits the page to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //缓存
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        // Caching is off, so each load fetches its remote scripts and stylesheets from the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // Single-column layout fits the content into the view's width; zoom is disabled just
        // above, so the user cannot rescale it.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //WebView回调
        setWebChromeClient(new QuestionWebChromeClient(this));
        setWebViewClient(new QuestionWebViewClient(this));
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void loadHtmlInto(WebView mWebView, String html) {
        // Works on whichever WebView is passed in. The null base URL leaves relative paths in the
        // page with no origin to resolve against, and the null history URL leaves no history
        // entry.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
