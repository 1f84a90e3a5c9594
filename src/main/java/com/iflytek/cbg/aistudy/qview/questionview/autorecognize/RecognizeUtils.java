/*
 * Static helpers for the fill-in-blank recognizer. They read a blank's expected answer, decide
 * whether that answer needs Chinese recognition, and convert plain fractions such as "3/4" or
 * "2|3/4" into LaTeX \frac form. Parsing is done by FractionModel, and formate produces the
 * output.
 */
package com.iflytek.cbg.aistudy.qview.questionview.autorecognize;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecognizeUtils {

  private static final String TAG = "RecognizeUtils";

  /**
   * 获取题目答案
   *
   * @param question
   */
  public static String getRightAnswer(QuestionInfoV2 question, int blankIndex) {
    if (question == null) {
      return null;
    }

    // Index blankIndex into the answer list; a missing entry gives null and no answer.
    QuestionInfoV2.SubAnswer subAnswer = ListUtils2
        .getItemAt(question.getAnswerList(), blankIndex);
    if (subAnswer == null) {
      return null;
    }
    String result = null;
    // Any exception during fraction processing is swallowed, leaving the result null.
    try {
      result = processRightAnswer(subAnswer.getAnswer(), subAnswer.getShowAnswer());
    } catch (Exception e) {
    }
    Logger2.log(TAG, "answer = " + result);
    return result;
  }

  public static String getShowRightAnswer(QuestionInfoV2 question, int blankIndex) {
    if (question == null) {
      return null;
    }

    QuestionInfoV2.SubAnswer subAnswer = ListUtils2
        .getItemAt(question.getAnswerList(), blankIndex);
    if (subAnswer == null) {
      return null;
    }
    return subAnswer.getShowAnswer();
  }

  /**
   * True only when the answer, with all whitespace removed, consists solely of CJK ideographs and
   * the full-width comma, full stop and exclamation mark; e.g. "你 好" gives true and "x你" gives
   * false.
   */
  public static boolean needUseChineseRecognize(String answer) {
    if (TextUtils.isEmpty(answer)) {
      return false;
    }

    String result = answer.replaceAll("\\s", "");
    if (TextUtils.isEmpty(result)) {
      return false;
    }

    boolean needRecognize = false;
    try {
      Pattern patternEnglish = Pattern.compile("[，。！一-龥]+");
      Matcher matchEnglish = patternEnglish.matcher(result);
      needRecognize = matchEnglish.matches();
    } catch (Exception e) {
    }
    return needRecognize;
  }

  /**
   * Unlike processRightAnswer, this always attempts fraction conversion; non-fraction input is
   * returned unchanged.
   */
  public static String processPrimaryUserAnswer(String answer) {
    RecognizeUtils.FractionModel fraction = RecognizeUtils.FractionModel
        .parse(answer);
    if (fraction == null) {
      return answer;
    }
    String result = fraction.formate();
    if (!TextUtils.isEmpty(result)) {
      answer = result;
    }
    return answer;
  }

  public static String processRightAnswer(String answer, String showAnswer) {
    // Conversion happens only when the display answer already uses \frac; e.g. answer "1/2" with
    // display "\frac{1}{2}" gives "\frac{1}{2}", while the same answer with display "0.5" stays
    // "1/2".
    if (!TextUtils.isEmpty(showAnswer) && showAnswer.contains("frac")) {
      FractionModel fraction = FractionModel.parse(answer);
      if (fraction == null) {
        return answer;
      }
      String result = fraction.formate();
      if (!TextUtils.isEmpty(result)) {
        answer = result;
      }
    }
    return answer;
  }

  /**
   * Holds the digit strings of a simple or mixed fraction; integer is set only for the mixed form.
   */
  static class FractionModel {

    String integer;//整数部分
    String molecule;//分子
    String denominator;//分母

    private FractionModel() {
    }

    String formate() {
      //分子分母缺一不可
      if (TextUtils.isEmpty(molecule) || TextUtils.isEmpty(denominator)) {
        return null;
      }

      //只有分子分母
      if (TextUtils.isEmpty(integer)) {
        // "1" over "2" gives "\frac{1}{2}"; with integer "2" and "3" over "4", the line below
        // gives "2\frac{3}{4}".
        return String.format("\\frac{%s}{%s}", molecule, denominator);
      }

      //整数、分子、分母
      return String.format("%s\\frac{%s}{%s}", integer, molecule, denominator);
    }

    static FractionModel parse(String answer) {
      if (TextUtils.isEmpty(answer)) {
        return null;
      }

      // Whitespace is stripped before matching, so "1 / 2" parses as "1/2" and the stored parts
      // contain no spaces.
      String result = answer.replaceAll("\\s", "");
      if (TextUtils.isEmpty(result)) {
        return null;
      }

      FractionModel fractionModel = null;
      // Only digit strings are accepted, with "|" separating the whole-number part in the mixed
      // form; anything else, such as "-1/2" or "1.5/2", gives null.
      if (Pattern.compile("[0-9]+/[0-9]+").matcher(result).matches()) {//分数
        fractionModel = parseOne(result);
      } else if (Pattern.compile("[0-9]+\\|[0-9]+/[0-9]+").matcher(result).matches()) {//大分数
        fractionModel = parseTwo(result);
      }
      return fractionModel;
    }

    static FractionModel parseOne(String result) {
      if (TextUtils.isEmpty(result)) {
        return null;
      }

      // The regex match in parse guarantees exactly two digit parts here.
      String[] s = result.split("/");
      if (s == null || s.length != 2) {
        return null;
      }

      FractionModel fractionModel = new FractionModel();
      fractionModel.molecule = s[0];
      fractionModel.denominator = s[1];

      return fractionModel;
    }

    static FractionModel parseTwo(String result) {
      if (TextUtils.isEmpty(result)) {
        return null;
      }

      String[] s = result.split("\\|");
      if (s == null || s.length != 2) {
        return null;
      }

      // The part after "|" is parsed as a simple fraction, then the part before it becomes the
      // integer, e.g. "2|3/4" gives integer "2", molecule "3", denominator "4".
      FractionModel fractionModel = parseOne(s[1]);
      if (fractionModel == null) {
        return null;
      }
      fractionModel.integer = s[0];
      return fractionModel;
    }
  }
}
