/*
 * Static helpers that turn QuestionInfoV2 data into display text: numbering prefixes, difficulty
 * ranks and messages, knowledge lists, suggested times, merged answers and answer checks. Where
 * they can, the getters return null, NONE, "" or 1 instead of failing on a null question. HTML is
 * edited with Jsoup (mergePrefix) and written to HtmlTextView only when it differs from the view's
 * tag. Bulk HTML optimisation goes through QuestionOptimizer on TaskRunner's work handler, and
 * IOptL reports when it is done.
 */
package com.iflytek.cbg.aistudy.qview;

import android.text.TextUtils;

import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.KnowledgeBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.SectionBean;
import com.iflytek.ebg.aistudy.utils.TspTimeUtils;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class QuestionContentHelper {
    private static final String TAG = "QuestionContentHelper";

    /**
     * Builds a main-question number with the section name in full-width brackets, for example
     * index 3 with section " 选择题 " gives "3.（选择题）". A null question, section or name, or one that
     * is blank after trimming, gives "3. ".
     */
    public static String buildQuestionPrefix(int index, QuestionInfoV2 info) {
        String sectionName = null;
        SectionBean section = info != null ? info.getSection() : null;
        if (section != null) {
            sectionName = section.getName();
            if (sectionName != null) {
                sectionName = sectionName.trim();
            }
        }

        if (TextUtils.isEmpty(sectionName)) {
            return index + ". ";

        } else {
            return index + ".（" + sectionName + "）";
        }
    }

    /**
     * Ignores info and only numbers the sub-question, for example 2 gives "(2). ".
     */
    public static String buildSubQuestionPrefix(int index, QuestionInfoV2 info) {
        return "(" + index + "). ";
    }

    /**
     * Shared builder instances, so AIPromptView can number main questions and sub-questions
     * through the two static methods above.
     */
    public static AIPromptView.AITopicPrefixBuilder sMainTopicPrefixBuilder = new MainTopicPrefixBuilder();

    public static AIPromptView.AITopicPrefixBuilder sSubTopicPrefixBuilder = new SubTopicPrefixBuilder();

    /**
     * 给题干或者解析的开头添加一个前缀。前缀的内容由prefix传入，通常是添加某段文字或者标题等。
     *
     * @param prefix 将放在原始内容前方的前缀内容。
     * @param html 题干或者解析的内容
     * @return 两个参数合并后的最终html字符串。
     */
    public static final String mergePrefix(String prefix, String html) {
        // When html is empty the prefix is returned as it is, without any HTML parsing.
        if (TextUtils.isEmpty(html)) {
            return prefix;
        }
        // Jsoup.parse wraps the fragment in html and body. prepend parses the prefix as HTML and
        // places it before the body's first child, and body().html() returns the contents without
        // the wrapper.
        Document doc = Jsoup.parse(html);
        doc.body().prepend(prefix);
        return doc.body().html();
    }

    public static String getQuestionTopic(QuestionInfoV2 questionInfoModel) {
        if (questionInfoModel == null) {
            return null;
        }
        return questionInfoModel.getTopic();
    }

    /**
     * The option list is null for a null question; the position lookup is left to
     * ListUtils2.getItemAt.
     */
    public static AccessoriesBean.OptionsBean getQuestionOption(QuestionInfoV2 questionInfoModel, int position) {
        return ListUtils2.getItemAt(getQuestionOptions(questionInfoModel), position);
    }

    public static List<AccessoriesBean.OptionsBean> getQuestionOptions(QuestionInfoV2 questionInfoModel) {
        return questionInfoModel == null ? null : questionInfoModel.getQuestionOptions();
    }

    public static List<AccessoriesBean.OptionsBean> getSubQuestionOptions(QuestionInfoV2 question, int index) {
       return question == null ? null: question.getSubQuestionOptions(index);
    }


    /**
     * Maps the Chinese difficulty label to a rank from 1 (easiest) to 5 (hardest). For example
     * "一般" gives 3. A null question, difficulty or value, and any label not listed, all give 1.
     */
    public static int getDifficultyRank(QuestionInfoV2 questionInfoModel) {
        QuestionInfo.DifficultyBean difficultyBean = questionInfoModel!=null ? questionInfoModel.getDifficulty():null;
        String datumText = difficultyBean == null ? null : difficultyBean.getValue();

        if (datumText == null) {
            return 1;
        }
        final int rank;
        switch (datumText) {
            case "困难":
                rank = 5;
                break;
            case "较难":
                rank = 4;
                break;
            case "一般":
                rank = 3;
                break;
            case "较易":
                rank = 2;
                break;
            case "容易":
            default:
                rank = 1;
                break;
        }
        return rank;
    }


    /**
     * Picks an encouragement line by difficulty label and by crt, which is whether the answer was
     * correct. A missing or unrecognised label gives "".
     */
    public static String getDifficultyDes(QuestionInfoV2 questionInfoModel, boolean crt) {
        QuestionInfo.DifficultyBean difficultyBean = questionInfoModel != null ? questionInfoModel.getDifficulty() : null;
        String datumText = difficultyBean == null ? null : difficultyBean.getValue();
        if (datumText != null) {
            switch (datumText) {
                case "困难":
                    return crt ? "这道题挺难的，你答对了，真是太厉害了" : "这道题挺难的，现在多思考多练习，争取下次答对";
                case "较难":
                    return crt ? "这道题比较难，你答对了，给你点赞" : "这道题比较难，多思考多练习，还是有机会答对的";
                case "一般":
                    return crt ? "恭喜你答对了" : "答的不太好，要加油啦";
                case "较易":
                    return crt ? "这道题目是比较容易的，答对了没有惊喜，哈哈" : "这道题目是比较容易的，答错了有点可惜";
                case "容易":
                    return crt ? "这个是送分题，哈哈" : "送分题也能答错，服了你";

            }
        }
        return "";
    }

    /**
     * The question must be non-null, and so must every KnowledgeBean's name, because each name is
     * trimmed. Names that are blank after trimming are skipped. For example names "函数 ", " ", "方程"
     * give "函数，方程".
     */
    public static String getKnowledge(QuestionInfoV2 questionInfoModel) {
        StringBuilder builder = new StringBuilder();
        if (questionInfoModel.getKnowledge() != null && questionInfoModel.getKnowledge().size() > 0) {
            for (KnowledgeBean bean : questionInfoModel.getKnowledge()) {
                String knowledgeName = bean.getKnowledgeName().trim();
                if (!StringUtil.isEmpty(knowledgeName)) {
                    builder.append(knowledgeName);
                    builder.append("，");
                }
            }

        }
        // Removes the single trailing full-width comma left by the loop; it is one char, so
        // deleting one char is enough.
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    public static ChoiceItemType getQuestionChoiceType(QuestionInfoV2 questionInfo) {
        return questionInfo == null ? ChoiceItemType.NONE : questionInfo.getQuestionChoiceType();
    }

    public static ChoiceItemType getSubQuestionChoiceType(QuestionInfoV2 parentModel, int subIndex) {
        return parentModel == null ? ChoiceItemType.NONE : parentModel.getSubQuestionChoiceType(subIndex);
    }

    /**
     * Maps state to suggested minutes: "1" gives 1 and "2" gives 2. "3" gives 5 when time is
     * exactly "05", and 3 otherwise. Any other state gives 0. The question and its state must be
     * non-null, because switching on a null String throws.
     */
    public static int getAdviceTimeInt(QuestionInfoV2 questionInfoModel,String time) {
        String state = questionInfoModel.getState();
        int minutes = 0;
        switch (state) {
            case "1":
                minutes = 1;
                break;
            case "2":
                minutes = 2;
                break;
            case "3":
                if ("05".equals(time)) {
                    minutes = 5;
                } else {
                    minutes = 3;
                }
                break;
        }
        return minutes;
    }

    public static String getAdviceTime(QuestionInfoV2 questionInfoModel,String time) {
        // Converts minutes to milliseconds before formatting, for example state "3" with "05"
        // gives 5 * 60 * 1000 = 300000 ms.
        return TspTimeUtils.getTimeDurationText(getAdviceTimeInt(questionInfoModel,time) * 60 * 1000);
    }

    @Deprecated
    public static String mergeUserAnswer(List<String> userAnswerList) {
        return mergeUserAnswer(userAnswerList, "");
    }

    public static String generatorAnswerShowTextContent(UserAnswer userAnswer, QuestionInfoV2 questionInfo) {

        // Fill-blank questions with hasAddFillblankSuccess join answers with ";". Other questions
        // concatenate them directly, for example ["A","C"] gives "AC".
        return (userAnswer == null || questionInfo == null) ? "" : mergeUserAnswer(userAnswer.getUserAnswerList(), questionInfo.hasAddFillblankSuccess() ? ";" : "");
    }

    @Deprecated
    public static String mergeUserAnswer(List<String> userAnswerList, String separator) {
        if (ListUtils2.isEmpty(userAnswerList)) {
            return "";
        }
        // A single answer is normalised in place, so the caller's list is changed, for example
        // ["对"] becomes ["A"] and returns "A". Lists with two or more answers are joined
        // unchanged.
        if (userAnswerList.size() == 1) {
            String temp = userAnswerList.get(0);
            userAnswerList.set(0, QuestionOptimizer.changeJudgementAnswerTxt(temp));
        }
        return TextUtils.join(separator, userAnswerList);
    }

    @Deprecated
    public static String mergeUserAnswer(QuestionInfoV2 questionInfoModel, List<String> userAnswerList) {
        // Subjective questions join with ";" and all others with "", through UserAnswer's own
        // merge. questionInfoModel must be non-null.
        return questionInfoModel.isSubjectiveQuestion() ? UserAnswer.mergeUserAnswer(userAnswerList, ";") : UserAnswer.mergeUserAnswer(userAnswerList, "");

    }

    /**
     * Formats milliseconds as zero-padded hh:mm:ss, for example 3725000 ms gives hour 1, minute 2,
     * second 5, so "01:02:05". Hours of 100 or more print with all their digits.
     */
    public static String convertTime(long ms) {

        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;

        long hour = ms / hh;
        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;

        String strSecond = second < 10 ? "0" + second : String.valueOf(second);
        String strMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
        String strHour = hour < 10 ? "0" + hour : String.valueOf(hour);
        return strHour + ":" + strMinute + ":" + strSecond;

    }

    public static boolean checkQuestion(QuestionInfoV2 detail, UserAnswer userAnswer) {
        // Both sides go through changeJudgementAnswerTxt, so a user answer of "对" matches a stored
        // answer of "A". Anything else has to match exactly. detail and userAnswer must be
        // non-null.
        String correctResult = QuestionOptimizer.changeJudgementAnswerTxt(mergeUserAnswer(detail,userAnswer.getUserAnswerList()));
        String correctAnswer = QuestionOptimizer.changeJudgementAnswerTxt(detail.getAnswerTxt());
        return TextUtils.equals(correctResult, correctAnswer);
    }

    public static boolean checkQuestion(QuestionInfoV2 detail, UserAnswer userAnswer, int subIndex) {
        // Same comparison, but against the answer of sub-question subIndex. The user answers are
        // still merged using the parent question's subjective flag.
        String correctResult = QuestionOptimizer.changeJudgementAnswerTxt(mergeUserAnswer(detail,userAnswer.getUserAnswerList()));
        String correctAnswer = QuestionOptimizer.changeJudgementAnswerTxt(detail.getSubQuestionAnswerTxt(subIndex));
        return TextUtils.equals(correctResult, correctAnswer);
    }

    /**
     * The list is optimised and l.onResult(args) is called on the work handler's thread, not the
     * caller's. The list is read later on that thread, and l must be non-null.
     */
    public static <T> void optimizeQuestionHtmlAsync(T args, List<QuestionInfoV2> questionInfoModelList, IOptL<T> l) {
        Runnable task = () -> {
            QuestionOptimizer.optimizeQuestionHtml(questionInfoModelList);
            l.onResult(args);
        };
        TaskRunner.getWorkHandler().post(task);
    }

    /**
     * 设置HTML格式文字内容，如果内容与视图标签中记录的内容一致则不再设置。
     *
     * @param view 要修改内容的视图。
     * @param html 要设置的内容，如果跟当前内容一致，则不再设置。
     */
    public static final void setHtmlText(HtmlTextView view, String html) {
        // This method only reads the tag, so the skip works only if something stores the last HTML
        // as the view's tag. A tag that is not a String throws ClassCastException.
        String oldHtml = (String) view.getTag();
        if (TextUtils.equals(oldHtml, html)) {
            return;
        }

        view.setHtmlText(html);
    }

    /**
     * 设置HTML格式文字内容，如果内容与视图标签中记录的内容一致则不再设置。
     *
     * @param view     要修改内容的视图。
     * @param html     要设置的内容，如果跟当前内容一致，则不再设置。
     * @param htmlName 要设置的HTML内容的名称。
     */
    public static final void setHtmlText(HtmlTextView view, String html, String htmlName) {
        // Same tag check as the overload above, then passes htmlName through to the view.
        String oldHtml = (String) view.getTag();
        if (TextUtils.equals(oldHtml, html)) {
            return;
        }

        view.setHtmlText(html, htmlName);
    }

    /**
     * 将作答记录状态转换为对应的状态字符串。
     */
    public static String getAnsRecordStatus(int status) {
        // Status 1 gives right, 2 gives wrong and 3 gives duplicate. Every other value, including
        // 0 and negatives, is reported as "wrongAnswer".
        if (status == 1) {
            return "rightAnswer";
        } else if (status == 2) {
            return "wrongAnswer";
        } else if (status == 3) {
            return "duplicateAnswer";
        } else {
            return "wrongAnswer";
        }
    }

    static final class MainTopicPrefixBuilder implements AIPromptView.AITopicPrefixBuilder {
        @Override
        public String buildTopicPrefix(int position, QuestionInfoV2 question) {
            return QuestionContentHelper.buildQuestionPrefix(position, question);
        }
    }

    static final class SubTopicPrefixBuilder implements AIPromptView.AITopicPrefixBuilder {
        @Override
        public String buildTopicPrefix(int position, QuestionInfoV2 question) {
            return QuestionContentHelper.buildSubQuestionPrefix(position, question);
        }
    }

    /**
     * Callback for optimizeQuestionHtmlAsync; it receives the same args object the caller passed
     * in.
     */
    public interface IOptL<T> {
        void onResult(T args);
    }
}
