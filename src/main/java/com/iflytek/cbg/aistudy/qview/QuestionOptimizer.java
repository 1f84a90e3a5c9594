/*
 * Normalises question HTML for display and normalises judgement (true/false) answers.
 * doOptimizeQuestionContent trims trailing empty paragraphs, gives width/height attributes to
 * images that have none, and caches the result in a shared LRU keyed by the HTML and the size
 * arguments. changeJudgementAnswerTxt folds true/false spellings into option ids "A" and "B".
 * checkJudgeMentData supplies matching "T"/"F" options when a judgement question's option list is
 * empty.
 */
package com.iflytek.cbg.aistudy.qview;

import android.text.TextUtils;
import android.util.LruCache;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class QuestionOptimizer {
    private static final String TAG = "QuestionOptimizer";
    /**
     * Holds up to 1000 optimised results; once full, the least recently used entry is evicted.
     */
    private static final LruCache<String, String> OPTIMIZE_HTML_CACHE = new LruCache<>(1000);
    public static String doOptimizeQuestionContent(String html, String maxWidth, String maxHeight) {
        // Empty or null input returns "" and is never cached.
        if (TextUtils.isEmpty(html)) {
            return "";
        }

        // The key joins html, maxWidth and maxHeight with "-", so the same HTML at "170"/"80" and
        // at "100"/"50" is cached as two entries.
        String cacheKey = new StringBuilder(html).append("-").append(maxWidth).append("-").append(maxHeight).toString();

        String optimizedHtml = OPTIMIZE_HTML_CACHE.get(cacheKey);

        if (optimizedHtml != null) {
            Logger2.log(TAG, "命中缓存");
            return optimizedHtml;

        }

        long start = System.currentTimeMillis();
        // The key was built from the untrimmed input, so inputs that differ only in trailing empty
        // paragraphs get separate entries.
        html = trimTextEnd(html);
        String content = reStyleImage(html,maxWidth,maxHeight);
        // reStyleImage returns "" or an HTML string, never null, so the result is always trimmed
        // before caching.
        if (content != null) {
            content = content.trim();
        }
        long cost = System.currentTimeMillis() - start;
        Logger2.log(TAG, "优化html耗时：" + cost);

        optimizedHtml = content;
        OPTIMIZE_HTML_CACHE.put(cacheKey, optimizedHtml);

        return optimizedHtml;
    }


    /**
     * Preset for normal-size content: "170" wide, "80" high.
     */
    public static String optimizeQuestionContent(String html) {
       return doOptimizeQuestionContent(html,"170","80");
    }

    /**
     * Preset for small content: "100" wide, "50" high.
     */
    public static String optimizeQuestionContentSmall(String html) {
       return doOptimizeQuestionContent(html,"100","50");
    }

    /**
     * A null or empty list does nothing; each element must be non-null.
     */
    public static void optimizeQuestionHtml(List<QuestionInfoV2> questionInfoModelList) {
        if (ListUtils2.isEmpty(questionInfoModelList)) {
            return;
        }

        for (QuestionInfoV2 questionInfoModel : questionInfoModelList) {
            questionInfoModel.optimizeHtml();
        }
    }

    // 为没有宽高属性的图片，按 style 或 w/h 属性补上宽高
    private static String reStyleImage(String html,String maxWidth,String maxHeight) {
        if (html == null) {
            return "";
        }
        // parseBodyFragment puts the fragment into a body, and body().html() later returns only
        // the fragment's markup.
        Element contentEl = Jsoup.parseBodyFragment(html).body();
        if (contentEl!=null){
            for (Element imgEl : contentEl.getElementsByTag("img")) {
                // Images that already have a width or height attribute are left untouched.
                if (!imgEl.hasAttr("width") && !imgEl.hasAttr("height")) {
                    if (imgEl.hasAttr("style")) {
                        String styleText = imgEl.attr("style");
                        // Splits the style into lower-cased property names with trimmed values.
                        // For example "Width: 120px; height:40px" gives width=120 and height=40.
                        // Pieces without a colon are skipped, and only the text between the first
                        // and second colon is kept as the value.
                        String[] attrArr = styleText.split(";");
                        if (attrArr != null && attrArr.length > 0) {
                            Map<String, String> mStyleMap = new Hashtable<String, String>();
                            for (String attrStr : attrArr) {
                                if (!StringUtil.isEmpty(attrStr)) {
                                    String[] attrData = attrStr.split(":");
                                    if (attrData == null || attrData.length < 2) {
                                        continue;
                                    }
                                    mStyleMap.put(attrData[0].trim().toLowerCase(), attrData[1].trim());
                                }
                            }
                            // Both properties must be present; if either is missing, the image
                            // falls through to the w/h check below.
                            if (mStyleMap.containsKey("width") && mStyleMap.containsKey("height")) {
                                String imgWidth = mStyleMap.get("width");
                                String imgHeight = mStyleMap.get("height");
                                // Only "px" is removed, so a value such as "2em" is copied as
                                // "2em".
                                imgWidth = imgWidth.replace("px", "");
                                imgHeight = imgHeight.replace("px", "");
                                imgEl.attr("width", imgWidth);
                                imgEl.attr("height", imgHeight);
                                continue;
                            }
                        }

                    }

                     // Fallback when the style gives no usable size: non-standard w and h
                     // attributes, which again both have to be present.
                     if (imgEl.hasAttr("w") && imgEl.hasAttr("h")) {
                        String imgWidth = imgEl.attr("w");
                        String imgHeight = imgEl.attr("h");
                        imgWidth = imgWidth.replace("px", "");
                        imgHeight = imgHeight.replace("px", "");
                        imgEl.attr("width", imgWidth);
                        imgEl.attr("height", imgHeight);
                        continue;
                     }
                }
            }
            html = contentEl.html();
        }

        return html;
    }

    private static String trimTextEnd(String input) {
        // Removes a trailing run of paragraphs holding only whitespace or &nbsp;, plus the
        // newlines before them. "<p>x</p>\n<p>&nbsp;</p><p> </p>" becomes "<p>x</p>". Any
        // paragraph with real content ends the run.
        String result = StringUtil.isEmpty(input) ? input : input.replaceFirst("(\\n*<p[^>]*>((&nbsp;)|\\s)*</p>((&nbsp;)|\\s)*)+$", "");

        return result;
    }

    /**
     * Only for judgement questions whose option list is non-null but empty. Two options are added
     * to that list: id "A" labelled "T" and id "B" labelled "F", the ids changeJudgementAnswerTxt
     * maps to. A null list or one that already has options is left alone.
     */
    public static void checkJudgeMentData(QuestionInfo model) {
        if(model!=null){
            ChoiceItemType questionChoiceType = model.getQuestionChoiceType();
            if(questionChoiceType==ChoiceItemType.JUDGEMENTS){
                List<AccessoriesBean.OptionsBean> optionsBeans = model.getQuestionOptions();
                if(optionsBeans!=null&&optionsBeans.size()==0){
                    AccessoriesBean.OptionsBean optionsBean =  new AccessoriesBean.OptionsBean();
                    optionsBean.setDesc("T");
                    optionsBean.setId("A");
                    optionsBeans.add(optionsBean);
                    optionsBean =  new AccessoriesBean.OptionsBean();
                    optionsBean.setDesc("F");
                    optionsBean.setId("B");
                    optionsBeans.add(optionsBean);
                }
            }
        }
    }

    /**
     * 判断题答案数据处理
     */
    public static String changeJudgementAnswerTxt(String datumText) {
        // Null or empty gives "". Matching is exact, with no trimming or case folding, so "True"
        // or " T" come back unchanged. Listed true forms become "A" and listed false forms become
        // "B", for example "正确" gives "A". Any other text, option ids included, is returned as it
        // is.
        if(TextUtils.isEmpty(datumText)){
            return "";
        }
        switch (datumText) {
            case "T":
            case "t":
            case "true":
            case "TRUE":
            case "对":
            case "正确":
            case "<img encode=\"encode\" data-latex=\"T\" />":
            case "<img encode=\"encode\" data-latex=\"%E2%88%9A\" />":
                datumText = "A";
                break;
            case "F":
            case "f":
            case "false":
            case "FALSE":
            case "错":
            case "错误":
            case "<img encode=\"encode\" data-latex=\"F\" />":
            case "<img encode=\"encode\" data-latex=\"%C3%97\" />":
                datumText = "B";
                break;
            default:
                break;
        }
        return datumText;
    }
}
