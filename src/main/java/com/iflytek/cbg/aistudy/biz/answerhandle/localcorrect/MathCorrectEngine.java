/*
 * Grades a math question locally by comparing each user answer with the standard answer at the
 * same index. Each standard answer has its HTML stripped and is split on '$' into alternatives; a
 * few HTML operator entities in each alternative become symbols, and all whitespace is removed.
 * The user answer only loses its whitespace and must equal one alternative exactly. Each
 * sub-answer scores 1 or 0, and the whole score is 1 only when none scores 0.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect;

import android.text.Html;
import android.text.TextUtils;

import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2.SubAnswer;

import java.util.ArrayList;
import java.util.List;

public class MathCorrectEngine implements ILocalCorrectEngine {
    @Override
    public LocalCorrectOutput correct(LocalCorrectInput arg) {
        if (arg == null) {
            return null;
        }

        LocalCorrectOutput ret = null;

        List<SubAnswer> standardAnswers = arg.mQuestion.getAnswerList();
        // Null is returned, not a zero score, when there are no standard answers or the answer
        // counts differ, so callers must handle null.
        if (ListUtils2.isEmpty(standardAnswers) || ListUtils2.size(standardAnswers) != ListUtils2.size(arg.mAnswers)) {
            return ret;
        }

        ret = new LocalCorrectOutput();
        ret.mSubScores = new ArrayList<>();

        boolean hasWrong = false;
        for (int i = 0; i < ListUtils2.size(standardAnswers); i++) {
            String sta = arg.mAnswers.get(i);
            SubAnswer sa = standardAnswers.get(i);

            if (checkAnswer(sta, sa.getAnswer())) {
                ret.mSubScores.add(1d);
            } else {
                ret.mSubScores.add(0d);
                hasWrong = true;
            }
        }

        // With two sub-answers scored 1 and 0, hasWrong is true and the whole score is 0.
        ret.mWholeScore = !hasWrong ? 1 : 0;

        return ret;
    }

    /**
     * @param answer 用户答案
     * @param ta     正确答案
     */
    private boolean checkAnswer(String answer, String ta) {
        String aa = processWhitespace(answer);

        if (TextUtils.isEmpty(aa)) {
            return false;
        }

        List<String> tas = pretreatmentRightAnswer(ta);

        if (ListUtils2.isEmpty(tas)) {
            return false;
        }

        return tas.contains(aa);
    }

    /**
     * 预处理标准答案
     */
    private List<String> pretreatmentRightAnswer(String answer) {
        if (TextUtils.isEmpty(answer)) {
            return null;
        }

        // 过滤html标签
        answer = filterHtmlTag(answer);

        // The pattern is a regex, so '\\$' splits on a literal dollar sign; for example "3$3.0"
        // gives the alternatives "3" and "3.0".
        String[] values = TextUtils.split(answer, "\\$");
        if (values == null || values.length == 0) {
            return null;
        }

        List<String> result = new ArrayList<>();
        // 去掉特殊字符
        for (String oneValue : values) {
            String caValue = processWhitespace(processOperatorChar(oneValue));
            // An alternative that ends up null becomes an empty string, which cannot match because
            // empty user answers are rejected before this list is built.
            result.add(caValue != null ? caValue : "");
        }

        return result;
    }

    /**
     * 转换字符串中的操作符
     */
    private String processOperatorChar(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        str = str.replace("&gt;", ">");
        str = str.replace("&lt;", "<");
        str = str.replace("&times;", "×");
        str = str.replace("&divide;", "÷");

        return str;
    }

    /**
     * 去掉字符串中所有的空格
     */
    private String processWhitespace(String str) {
        return TextUtils.isEmpty(str) ? str : str.replaceAll("\\s", "");
    }

    /**
     * 过滤Html格式字符串
     *
     * @param str 含有标签的字符串
     */
    private String filterHtmlTag(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        String re = null;
        try {
            re = Html.fromHtml(str, 0).toString();
        } catch (Exception e) {
        }
        // If parsing throws or yields empty text, the raw string is kept so the answer is still
        // compared.
        return TextUtils.isEmpty(re) ? str : re;
    }
}
