package com.iflytek.printer.commonui.questionresolve;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Html helpers for OfflineQuestionView.
 */
class QuestionHtmlHelper {

    /**
     * Parses html; null when nothing in it matches selector, so the caller shows the html as it is.
     */
    static Document parseWithSelector(String html, String selector) {
        Document doc = Jsoup.parse(html);
        Elements matches = doc.select(selector);
        if (matches.isEmpty()) {
            return null;
        }
        return doc;
    }

    /**
     * Appends the question content (html) to the first element matching selector, or to the body
     * when none matches.
     */
    static void applyQuestionType(Document doc, String selector, String content) {
        Elements matches = doc.select(selector);
        if (matches.size() > 0) {
            matches.get(0).append(content);
        } else {
            doc.body().append(content);
        }
    }
}
