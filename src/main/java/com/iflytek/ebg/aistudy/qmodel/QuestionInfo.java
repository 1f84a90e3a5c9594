package com.iflytek.ebg.aistudy.qmodel;

import java.io.Serializable;
import java.util.List;

/**
 * A question as the question service sends it: html content, answer and analysis, their plain
 * text forms, the section (question kind), difficulty, knowledge points and the grades, phases and
 * subjects it belongs to. Choice options sit in the first attachment of the content object.
 */
public class QuestionInfo implements Serializable {

    private String id;
    private String title;
    private String number;
    private String source;
    private String content;
    private String answer;
    private String analysis;
    private String contentTxt;
    private String answerTxt;
    private String analysisTxt;
    private int blankCount;
    private String objectiveQuestionAnswer;
    private SectionBean section;
    private DifficultyBean difficulty;
    private List<KnowledgeBean> knowledge;
    private List<GradeBean> grade;
    private List<PhaseBean> phase;
    private List<SubjectBean> subject;
    private ContentObjectBean contentObject;

    /**
     * Index of the option that matches the answer text, set by the wrong-note list; -1 when none.
     */
    private int sectionIndex = -1;

    /**
     * Position of the question in the list it was loaded with.
     */
    private int questionIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public void setContentTxt(String contentTxt) {
        this.contentTxt = contentTxt;
    }

    public String getAnswerTxt() {
        return answerTxt;
    }

    public void setAnswerTxt(String answerTxt) {
        this.answerTxt = answerTxt;
    }

    public String getAnalysisTxt() {
        return analysisTxt;
    }

    public void setAnalysisTxt(String analysisTxt) {
        this.analysisTxt = analysisTxt;
    }

    public int getBlankCount() {
        return blankCount;
    }

    public void setBlankCount(int blankCount) {
        this.blankCount = blankCount;
    }

    public String getObjectiveQuestionAnswer() {
        return objectiveQuestionAnswer;
    }

    public void setObjectiveQuestionAnswer(String objectiveQuestionAnswer) {
        this.objectiveQuestionAnswer = objectiveQuestionAnswer;
    }

    public SectionBean getSection() {
        return section;
    }

    public void setSection(SectionBean section) {
        this.section = section;
    }

    public DifficultyBean getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(DifficultyBean difficulty) {
        this.difficulty = difficulty;
    }

    public List<KnowledgeBean> getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(List<KnowledgeBean> knowledge) {
        this.knowledge = knowledge;
    }

    public List<GradeBean> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeBean> grade) {
        this.grade = grade;
    }

    public List<PhaseBean> getPhase() {
        return phase;
    }

    public void setPhase(List<PhaseBean> phase) {
        this.phase = phase;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    public ContentObjectBean getContentObject() {
        return contentObject;
    }

    public void setContentObject(ContentObjectBean contentObject) {
        this.contentObject = contentObject;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    /**
     * The options of the first attachment, or null when there is no attachment.
     */
    public List<AccessoriesBean.OptionsBean> getQuestionOptions() {
        if (contentObject == null || contentObject.getAccessories().isEmpty()) {
            return null;
        }
        return contentObject.getAccessories().get(0).getOptions();
    }

    public ChoiceItemType getQuestionChoiceType() {
        return choiceTypeOf(section, getQuestionOptions());
    }

    /**
     * Reads the kind of question from its section name: multiple choice, true/false, single
     * choice and fill-in-the-blank by name; any other question with options is an option choice,
     * and one without options is subjective.
     */
    static ChoiceItemType choiceTypeOf(SectionBean section, List<AccessoriesBean.OptionsBean> options) {
        String name = section == null ? "" : section.getName() + section.getCategoryName();
        if (name.contains("多选")) {
            return ChoiceItemType.MULTI_CHOICE;
        }
        if (name.contains("判断")) {
            return ChoiceItemType.JUDGEMENTS;
        }
        if (name.contains("单选") || name.contains("选择")) {
            return ChoiceItemType.SINGLE_CHOICE;
        }
        if (name.contains("填空")) {
            return ChoiceItemType.FILL_BLANK;
        }
        if (options != null && !options.isEmpty()) {
            return ChoiceItemType.OPTION_CHOICE;
        }
        return ChoiceItemType.SUBJECTIVE_QUESTION;
    }

    /**
     * A key/value pair naming one grade, phase, subject or difficulty level.
     */
    public static class KeyValueBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Difficulty: the value is its label ("容易" to "困难").
     */
    public static class DifficultyBean extends KeyValueBean {
    }

    public static class GradeBean extends KeyValueBean {
    }

    public static class PhaseBean extends KeyValueBean {
    }

    public static class SubjectBean extends KeyValueBean {
    }
}
