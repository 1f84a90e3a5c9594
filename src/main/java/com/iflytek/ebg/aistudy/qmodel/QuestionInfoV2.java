package com.iflytek.ebg.aistudy.qmodel;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.qview.QuestionOptimizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question in the structured ("V2") form: besides the plain fields of QuestionInfo it carries a
 * main topic and a list of sub-questions, each with its own content, section, options and blank
 * answers. A question with one sub-question shows as a classic question; with more it is a
 * main/sub question.
 */
public class QuestionInfoV2 extends QuestionInfo implements Serializable {

    /**
     * Set by the service for questions sent in this structured form.
     */
    public boolean isV2;

    public SubQuesStruct subQuesStruct;

    /**
     * Label of where the question comes from (for example an exam name), shown after its number.
     */
    public String questionIdentity;

    /**
     * Whether a photo of the answer can be recognised and checked by the correction engine.
     */
    public boolean isSupportIdentify;

    private String audioUrl;

    private String state;

    private VideoBean video;

    public SubQuesStruct getSubQuesStruct() {
        return subQuesStruct;
    }

    public void setSubQuesStruct(SubQuesStruct subQuesStruct) {
        this.subQuesStruct = subQuesStruct;
    }

    public String getQuestionIdentity() {
        return questionIdentity;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Answer-time class of the question: "1", "2" or "3".
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public VideoBean getVideoBean() {
        return video;
    }

    public void setVideoBean(VideoBean video) {
        this.video = video;
    }

    public boolean hasVideo() {
        return video != null && !TextUtils.isEmpty(video.url);
    }

    public String getCategoryCode() {
        return getSection() == null ? null : getSection().getCategoryCode();
    }

    private List<SubQues> subQuestions() {
        if (subQuesStruct == null || subQuesStruct.subQuestions == null) {
            return new ArrayList<>();
        }
        return subQuesStruct.subQuestions;
    }

    public int getSubQuestionCount() {
        return subQuestions().size();
    }

    /**
     * Null when there is no sub-question at index.
     */
    public SubQues getSubQuestion(int index) {
        List<SubQues> list = subQuestions();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public String getSubQuestionId(int index) {
        SubQues sub = getSubQuestion(index);
        return sub == null ? null : sub.getId();
    }

    /**
     * A question with more than one sub-question shows a main topic followed by its parts.
     */
    public boolean isMainSubQ() {
        return getSubQuestionCount() > 1;
    }

    public String getMainTopic() {
        return subQuesStruct == null ? null : subQuesStruct.getMainContent();
    }

    public String getSubTopic(int index) {
        SubQues sub = getSubQuestion(index);
        return sub == null ? null : sub.getContent();
    }

    /**
     * The stem shown for the question: the content when it has no sub-questions, the main topic
     * followed by the only part's content for a classic question, and the main topic for a
     * main/sub question.
     */
    public String getTopic() {
        int count = getSubQuestionCount();
        if (count == 0) {
            return getContent();
        }
        String main = getMainTopic();
        if (count == 1) {
            String sub = getSubTopic(0);
            if (TextUtils.isEmpty(main)) {
                return sub;
            }
            return TextUtils.isEmpty(sub) ? main : main + sub;
        }
        return main;
    }

    public SectionBean getSubQuestionSection(int index) {
        SubQues sub = getSubQuestion(index);
        return sub != null && sub.getSection() != null ? sub.getSection() : getSection();
    }

    @Override
    public List<AccessoriesBean.OptionsBean> getQuestionOptions() {
        if (getSubQuestionCount() > 0) {
            return getSubQuestionOptions(0);
        }
        return super.getQuestionOptions();
    }

    @Override
    public ChoiceItemType getQuestionChoiceType() {
        if (getSubQuestionCount() > 0) {
            return getSubQuestionChoiceType(0);
        }
        return super.getQuestionChoiceType();
    }

    public List<AccessoriesBean.OptionsBean> getSubQuestionOptions(int index) {
        SubQues sub = getSubQuestion(index);
        return sub == null ? null : sub.getOptions();
    }

    /**
     * The id of option optionIndex of a sub-question; options without an id count from "A".
     */
    public String getSubQuestionOptionID(int index, int optionIndex) {
        List<AccessoriesBean.OptionsBean> options = getSubQuestionOptions(index);
        if (options != null && optionIndex >= 0 && optionIndex < options.size()) {
            String id = options.get(optionIndex).getId();
            if (!TextUtils.isEmpty(id)) {
                return id.trim();
            }
        }
        return String.valueOf((char) ('A' + optionIndex));
    }

    public ChoiceItemType getSubQuestionChoiceType(int index) {
        return choiceTypeOf(getSubQuestionSection(index), getSubQuestionOptions(index));
    }

    /**
     * A part without options to choose from (fill-in-the-blank or free answer) is subjective.
     */
    public boolean isSubjectiveQuestion(int index) {
        ChoiceItemType type = getSubQuestionChoiceType(index);
        return type == ChoiceItemType.FILL_BLANK || type == ChoiceItemType.SUBJECTIVE_QUESTION
                || type == ChoiceItemType.NONE;
    }

    public boolean hasSubjectiveSubQuestion() {
        for (int i = 0, n = getSubQuestionCount(); i < n; i++) {
            if (isSubjectiveQuestion(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSubjectiveQuestion() {
        if (getSubQuestionCount() > 0) {
            return hasSubjectiveSubQuestion();
        }
        ChoiceItemType type = getQuestionChoiceType();
        return type == ChoiceItemType.FILL_BLANK || type == ChoiceItemType.SUBJECTIVE_QUESTION
                || type == ChoiceItemType.NONE;
    }

    public boolean isFillBlankQuestion() {
        return getQuestionChoiceType() == ChoiceItemType.FILL_BLANK;
    }

    /**
     * True for a fill-in-the-blank question whose blanks came with their answers, so that each
     * blank can be typed in and checked on its own.
     */
    public boolean hasAddFillblankSuccess() {
        List<SubAnswer> answers = getAnswerList();
        return isFillBlankQuestion() && answers != null && !answers.isEmpty();
    }

    /**
     * The blank answers of the first sub-question.
     */
    public List<SubAnswer> getAnswerList() {
        SubQues sub = getSubQuestion(0);
        return sub == null ? null : sub.getAnswers();
    }

    /**
     * The answers of a sub-question as shown, joined with "；".
     */
    public String getSubQuestionAnswer(int index) {
        SubQues sub = getSubQuestion(index);
        if (sub == null || sub.getAnswers() == null) {
            return index == 0 ? getAnswer() : null;
        }
        List<String> parts = new ArrayList<>();
        for (SubAnswer answer : sub.getAnswers()) {
            parts.add(answer.getShowAnswer());
        }
        return TextUtils.join("；", parts);
    }

    /**
     * The answer text of a sub-question used for checking: option ids joined with nothing
     * ("AC"), blank answers joined with ";".
     */
    public String getSubQuestionAnswerTxt(int index) {
        SubQues sub = getSubQuestion(index);
        if (sub == null || sub.getAnswers() == null) {
            return index == 0 ? super.getAnswerTxt() : null;
        }
        return sub.spliceAnswer(isSubjectiveQuestion(index) ? ";" : "");
    }

    @Override
    public String getAnswerTxt() {
        String answerTxt = super.getAnswerTxt();
        if (TextUtils.isEmpty(answerTxt) && getSubQuestionCount() > 0) {
            return getSubQuestionAnswerTxt(0);
        }
        return answerTxt;
    }

    /**
     * Rewrites the html of the stem, answer, analysis, sub-questions and options in place, for
     * display.
     */
    public void optimizeHtml() {
        setContent(QuestionOptimizer.optimizeQuestionContent(getContent()));
        setAnswer(QuestionOptimizer.optimizeQuestionContent(getAnswer()));
        setAnalysis(QuestionOptimizer.optimizeQuestionContent(getAnalysis()));
        if (subQuesStruct == null) {
            return;
        }
        subQuesStruct.mainContent = QuestionOptimizer.optimizeQuestionContent(subQuesStruct.mainContent);
        for (SubQues sub : subQuestions()) {
            sub.content = QuestionOptimizer.optimizeQuestionContent(sub.content);
            if (sub.options != null) {
                for (AccessoriesBean.OptionsBean option : sub.options) {
                    option.setShowDesc(QuestionOptimizer.optimizeQuestionContentSmall(option.getShowDesc()));
                }
            }
        }
    }

    /**
     * The main topic and the sub-questions of a question.
     */
    public static class SubQuesStruct implements Serializable {
        private String mainContent;
        private String showContent;
        private List<SubQues> subQuestions;

        public String getMainContent() {
            return mainContent;
        }

        /**
         * The html shown for the main topic (the material); falls back to its content.
         */
        public String getShowContent() {
            return showContent != null ? showContent : mainContent;
        }

        public void setMainContent(String mainContent) {
            this.mainContent = mainContent;
        }

        public List<SubQues> getSubQuestions() {
            return subQuestions;
        }

        public void setSubQuestions(List<SubQues> subQuestions) {
            this.subQuestions = subQuestions;
        }
    }

    /**
     * One sub-question: its content, section, options and the answers of its blanks.
     */
    public static class SubQues implements Serializable {
        private String id;
        private String content;
        private String showContent;
        private SectionBean section;
        private List<AccessoriesBean.OptionsBean> options;
        private List<SubAnswer> answers;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * The html shown for the sub-question; falls back to its content.
         */
        public String getShowContent() {
            return showContent != null ? showContent : content;
        }

        public void setShowContent(String showContent) {
            this.showContent = showContent;
        }

        public SectionBean getSection() {
            return section;
        }

        public void setSection(SectionBean section) {
            this.section = section;
        }

        public List<AccessoriesBean.OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<AccessoriesBean.OptionsBean> options) {
            this.options = options;
        }

        public List<SubAnswer> getAnswers() {
            return answers;
        }

        public void setAnswers(List<SubAnswer> answers) {
            this.answers = answers;
        }

        /**
         * The answers' texts joined with separator; "" when there are none.
         */
        public String spliceAnswer(String separator) {
            if (answers == null) {
                return "";
            }
            List<String> parts = new ArrayList<>();
            for (SubAnswer answer : answers) {
                parts.add(answer.getAnswer() == null ? "" : answer.getAnswer());
            }
            return TextUtils.join(separator, parts);
        }
    }

    /**
     * The answer of one blank (or the whole answer of a part): the text checked against and the
     * html shown.
     */
    public static class SubAnswer implements Serializable {
        private String answer;
        private String showAnswer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        /**
         * The html shown for the answer; falls back to the answer text.
         */
        public String getShowAnswer() {
            return showAnswer != null ? showAnswer : answer;
        }

        public void setShowAnswer(String showAnswer) {
            this.showAnswer = showAnswer;
        }
    }
}
