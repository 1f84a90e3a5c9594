/*
 * Checks a user's blank answers against standard sub-answers, where one standard string may list
 * alternatives separated by a slash and whitespace is ignored on both sides. isAnswerRight first
 * asks isFixedMatchQuestion whether the answers form fixed groups. If they do, the first blank
 * picks which alternative position applies, and every later blank must use that same position.
 * Otherwise isAnswerStrRight checks each blank on its own. An optional listener receives the index
 * of each blank judged right.
 */
package com.iflytek.ebg.aistudy.utils;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

/**
 * 此工具类用于判定各种类型问题的用户答案与正确标准答案是否一致，正确则返回true。
 * 对于客观题多种正确答案情况，格式为 答案/答案；多种正确答案，只需有一个答案对即可；
 * 对于一对多题目，逐个判定；
 * 对于多对一题目（多个空目前的实现），逐个判定；
 * 对于多对多题目，首个子答案判定，存在一个对即可。若对，则锁定对应位置，若存在后续不一致答案，则错误提示；
 *
 */
public class AnswerUtils {

    private static final String ANSWER_SPLIT_CHAR = "/";

    /**
     * Called with the zero-based index of each blank judged right, in ascending order.
     */
    public interface OnEverySingleAnswerResult {
        void onRight(int result);
    }

    /**
     * 判定答案是否正确，无需返回答对对象时用此方法
     */
    public static boolean isAnswerRight(List<QuestionInfoV2.SubAnswer> standard, List<String> user) {
        return isAnswerRight(standard, user, null);
    }

    /**
     * 判定答案是否正确，需要返回答对对象时用此方法
     *
     * @param standard                  标准答案
     * @param user                      用户答案
     * @param everySingleAnswerListener 答对时回调
     */
    public static boolean isAnswerRight(List<QuestionInfoV2.SubAnswer> standard, List<String> user,
                                        OnEverySingleAnswerResult everySingleAnswerListener) {

        if (null == standard || null == user) {
            return false;
        }

        // Counts must match exactly; two empty lists pass this check, find nothing to check in the
        // per-blank loop and return true.
        int size = ListUtils2.size(standard);
        if (size != ListUtils2.size(user)) {
            return false;
        }

        boolean areAllRight = true;
        //一对多，多对多目前都是通过这种方式判定
        if (isFixedMatchQuestion(standard)) {

            //现在是多对多，统一判定为只要有其中一个答案一致，即为正确；
            int right = -1;
            // Example: standard a/b and c/d, user b then d; blank 0 matches alternative 1, so
            // blank 1 must equal d, and c would fail. The loop returns at the first wrong blank,
            // so the listener is not called for any blank after it.
            for (int i = 0; i < size; i++) {

                if (i == 0) {
                    //首个子答案判定
                    String[] rightAnswerArray = standard.get(i).getAnswer()
                            .replaceAll("\\s", "").split(ANSWER_SPLIT_CHAR);
                    // As with the later blanks, whitespace is removed from the user's first answer
                    // before it is matched against the alternatives.
                    for (int j = 0; j < rightAnswerArray.length; j++) {
                        if (TextUtils.equals(rightAnswerArray[j], user.get(i).replaceAll("\\s", ""))) {
                            right = j;
                            break;
                        }
                    }

                    if (right < 0) {
                        return false;
                    }
                    // Blank 0 is right here, so report it like the later blanks.
                    if (everySingleAnswerListener != null) {
                        everySingleAnswerListener.onRight(i);
                    }
                    continue;
                }

                if (isFixedMatchAnswerStrRight(
                        standard.get(i).getAnswer(), user.get(i), right)) {
                    if (everySingleAnswerListener != null) {
                        everySingleAnswerListener.onRight(i);
                    }
                } else {
                    return false;
                }
            }

            return true;
        }

        //现在是多对一
        for (int i = 0; i < ListUtils2.size(user); i++) {

            // Unlike the fixed-group path, this loop does not stop at a wrong blank, so the
            // listener still hears about every right blank even when the overall result is false.
            if (isAnswerStrRight(standard.get(i).getAnswer(), user.get(i))) {
                if (everySingleAnswerListener != null) {
                    everySingleAnswerListener.onRight(i);
                }
            } else {
                areAllRight = false;
            }
        }

        return areAllRight;
    }


    /**
     * Treats the answers as fixed groups only when there are at least two sub-answers, each one
     * still contains a slash after whitespace removal, and all of them split into the same number
     * of alternatives; a/b with c/d qualifies, while a/b with c, or a/b with c/d/e, does not.
     */
    private static boolean isFixedMatchQuestion(List<QuestionInfoV2.SubAnswer> standard) {

        int size = ListUtils2.size(standard);
        if (size <= 1) {//说明只有一个答案，不是多对多或一对多
            return false;
        }

        int groupSize = 0;

        for (int i = 0; i < size; i++) {

            String standardAnswer = standard.get(i).getAnswer();
            String s = standardAnswer.replaceAll("\\s", "");

            //说明一个输入项中仅仅含一个答案，不是多对多或一对多
            if (!s.contains(ANSWER_SPLIT_CHAR)) {
                return false;
            }

            if (i == 0) {
                // String.split drops trailing empty pieces, so an answer such as a/ counts as one
                // alternative here.
                groupSize = s.split(ANSWER_SPLIT_CHAR).length;
            } else if (s.split(ANSWER_SPLIT_CHAR).length != groupSize) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判定多对多的子答案是否正确
     *
     * @param position          要判定的答案在输入项中的位置
     */
    private static boolean isFixedMatchAnswerStrRight(
            String standardAnswerStr, String userAnswerStr, int position) {

        //去除所有空格
        String standardAnswer = standardAnswerStr.replaceAll("\\s", "");
        String userAnswer = userAnswerStr.replaceAll("\\s", "");

        String[] standardArr = standardAnswer.split(ANSWER_SPLIT_CHAR);

        // The position comes from the first blank's matching alternative, so a later blank with
        // fewer alternatives than that index fails.
        if (position >= standardArr.length) {
            return false;
        }

        if (position < 0) {
            for (String one : standardArr) {
                if (TextUtils.equals(one, userAnswer)) {
                    return true;
                }
            }
            return false;
        }

        return TextUtils.equals(standardArr[position], userAnswer);
    }

    /**
     * 判定多对一的子答案是否正确
     */
    private static boolean isAnswerStrRight(
            String standardAnswerStr, String userAnswerStr) {

        //去除所有空格
        String standardAnswer = standardAnswerStr.replaceAll("\\s", "");
        String userAnswer = userAnswerStr.replaceAll("\\s", "");

        // Whole-string equality is checked first, so a user who types the full a/b text is
        // accepted, as is a or b alone.
        if (TextUtils.equals(standardAnswer, userAnswer)) {
            return true;
        }

        if (standardAnswer.contains(ANSWER_SPLIT_CHAR)) {
            for (String oneStandAnswer : standardAnswer.split(ANSWER_SPLIT_CHAR)) {
                if (TextUtils.equals(oneStandAnswer, userAnswer)) {
                    return true;
                }
            }
        }

        return false;
    }
}
