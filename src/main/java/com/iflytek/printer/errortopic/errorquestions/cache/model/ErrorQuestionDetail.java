/*
 * Holds one wrong-question record and presents it through QuestionDetail. Several getters return a
 * field whose name differs from the method: getTitle returns checkpointName and getStatus returns
 * sourceCode. Plain setters fill the fields, except that analysis, answer and knowledge are stored
 * only while GlobalConfigHelper allows showing answers. setQuestionInfo turns structured
 * online-question data into lists of string maps. getPartContent returns those lists for online
 * questions and single strings otherwise. getCheckpoints looks up the source name in
 * WrongTopicCacheManager, which creates that cache if it does not exist yet.
 */
package com.iflytek.printer.errortopic.errorquestions.cache.model;

import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.errortopic.errorquestions.cache.WrongTopicCacheManager;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionPart;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionType;
import com.iflytek.xxjhttp.wrongnote.topicentity.HaveSearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErrorQuestionDetail implements QuestionDetail {

    /**
     * Served as getUpdateTime.
     */
    private long questionId;

    /**
     * Returned by getAnalyze and printed by toString.
     */
    private String title;

    private String questionContent;

    /**
     * Returned by getComment.
     */
    private String time;

    private ArrayList<String> selectTags;

    /**
     * Returned by getDifficulty.
     */
    private int colorType;

    /**
     * Returned by isFavorite.
     */
    private boolean checked;

    private String knowledge;

    private String checkpointName;

    private String analysis;

    private String answer;

    private String comment;

    private String originImage;

    private HaveSearchResult searchResult;

    /**
     * Returned by getContent.
     */
    private String sourceRef;

    /**
     * Returned by getSource.
     */
    private int errorCount;

    /**
     * Returned by getStatus, and getCheckpoints uses it to look up the source name.
     */
    private int sourceCode;

    /**
     * getCheckpoints treats 1 as one state; every other value, including 0, maps to the other
     * label.
     */
    private int correctStatus;

    private String subjectName;

    private String wrongReason;

    private QuestionType questionType;

    private QuestionInfoV2 questionInfo;

    /**
     * Built by setQuestionInfo: one map per non-null sub-question content, keyed "content", and
     * one map per described option, keyed "id" and "content". It is null when nothing was added.
     */
    private List<HashMap<String, String>> contentItems;

    /**
     * Built by setQuestionInfo from non-null sub-answers, only while answers may be shown; it is
     * null when nothing was added.
     */
    private List<HashMap<String, String>> answerItems;

    public String getWrongReason() {
        return wrongReason;
    }

    public void setWrongReason(String wrongReason) {
        this.wrongReason = wrongReason;
    }

    @Override
    public long getUpdateTime() {
        // Reports the question id as the update time.
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    @Override
    public String toString() {
        // Prints only the display fields up to originImage, under the label ErrorSummaryBean.
        return "ErrorSummaryBean{" +
                "title='" + title + '\'' +
                ", questionContent='" + questionContent + '\'' +
                ", time='" + time + '\'' +
                ", selectTags=" + selectTags +
                ", colorType=" + colorType +
                ", check=" + checked +
                ", knowledge=" + knowledge +
                ", analyze='" + analysis + '\'' +
                ", answer='" + answer + '\'' +
                ", comment='" + comment + '\'' +
                ", originImage='" + originImage + '\'' +
                '}';
    }

    @Override
    public QuestionType getType() {
        return questionType;
    }

    public void setCheckpointName(String checkpointName) {
        this.checkpointName = checkpointName;
    }

    @Override
    public String getTitle() {
        // The interface title is the checkpoint name.
        return checkpointName;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setAnalysis(String analysis) {
        // The config is read at set time. If answers are hidden, the field keeps its previous
        // value, null if never set, and a later config change does not fill it.
        if (GlobalConfigHelper.INSTANCE.isShowQuestionAnswer()) {
            this.analysis = analysis;
        }
    }

    public void setAnswer(String answer) {
        // Gated the same way as setAnalysis, at the time of the call.
        if (GlobalConfigHelper.INSTANCE.isShowQuestionAnswer()) {
            this.answer = answer;
        }
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOriginImage(String originImage) {
        this.originImage = originImage;
    }

    @Override
    public String getAnalyze() {
        return title;
    }

    @Override
    public String getComment() {
        return time;
    }

    @Override
    public ArrayList<String> getCheckpoints() {
        // Only correctStatus 1 selects the first fixed label; any other value selects the second.
        String correctInfo = getCorrectStatus() == 1 ? "已订正" : "未订正";
        // getStatus returns sourceCode; an unknown code yields an empty string from the cache.
        String sourceInfo = WrongTopicCacheManager.getInstance().getSourceName(getStatus());
        ArrayList<String> otherCheckpoints = new ArrayList<>();
        otherCheckpoints.add(correctInfo);
        otherCheckpoints.add(sourceInfo);
        // subjectName is added as is, so the list can hold null if it was never set.
        otherCheckpoints.add(subjectName);
        return otherCheckpoints;
    }

    @Override
    public int getDifficulty() {
        return colorType;
    }

    @Override
    public boolean isFavorite() {
        return checked;
    }

    public void setKnowledge(String knowledge) {
        // Gated by the same show-answer check as analysis and answer.
        if (GlobalConfigHelper.INSTANCE.isShowQuestionAnswer()) {
            this.knowledge = knowledge;
        }
    }

    @Override
    public String getImageUrl() {
        return originImage;
    }

    @Override
    public int getSource() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    @Override
    public int getStatus() {
        return sourceCode;
    }

    public void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }

    @Override
    public String getContent() {
        return sourceRef;
    }

    @Override
    public HaveSearchResult getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(HaveSearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public void setSourceRef(String sourceRef) {
        this.sourceRef = sourceRef;
    }

    public int getCorrectStatus() {
        return correctStatus;
    }

    public void setCorrectStatus(int correctStatus) {
        this.correctStatus = correctStatus;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setQuestionType(QuestionType questionType) {
        this.questionType = questionType;
    }

    public void setQuestionInfo(QuestionInfoV2 questionInfo) {
        // A null info clears all three fields together, so getPartContent cannot return lists from
        // an earlier question.
        if (questionInfo == null) {
            this.questionInfo = null;
            this.contentItems = null;
            this.answerItems = null;
            return;
        }
        this.questionInfo = questionInfo;
        this.contentItems = new ArrayList<>();
        this.answerItems = new ArrayList<>();
        // subQuesStruct and its sub-question list must be non-null, because both are dereferenced
        // without checks.
        List<QuestionInfoV2.SubQues> subQuestions = this.questionInfo.subQuesStruct.getSubQuestions();
        for (int i = 0; i < subQuestions.size(); i++) {
            HashMap<String, String> contentHashMap = new HashMap<>();
            QuestionInfoV2.SubQues subQues = subQuestions.get(i);
            if (subQues.getShowContent() != null) {
                contentHashMap.put("content", subQues.getShowContent());
                this.contentItems.add(contentHashMap);
            }
            // For each option, only one whose description is non-null adds a map.
            List<AccessoriesBean.OptionsBean> optionsBeans = subQuestions.get(i).getOptions();
            if (optionsBeans != null && optionsBeans.size() > 0) {
                for (int j = 0; j < optionsBeans.size(); j++) {
                    if (optionsBeans.get(j).getShowDesc() != null) {
                        HashMap<String, String> optionHashMap = new HashMap<>();
                        optionHashMap.put("id", optionsBeans.get(j).getId());
                        optionHashMap.put("content", optionsBeans.get(j).getShowDesc());
                        this.contentItems.add(optionHashMap);
                    }
                }
            }
            // The config is read for each sub-question, so answers are collected only while
            // showing them is allowed.
            boolean showQuestionAnswer = GlobalConfigHelper.INSTANCE.isShowQuestionAnswer();
            if (showQuestionAnswer) {
                List<QuestionInfoV2.SubAnswer> subAnswers = subQuestions.get(i).getAnswers();
                if (subAnswers != null && subAnswers.size() > 0) {
                    for (int j = 0; j < subAnswers.size(); j++) {
                        if (subAnswers.get(j).getShowAnswer() != null) {
                            HashMap<String, String> answerHashMap = new HashMap<>();
                            answerHashMap.put("content", subAnswers.get(j).getShowAnswer());
                            this.answerItems.add(answerHashMap);
                        }
                    }
                }
            }
        }
        // Example: one sub-question with content, two described options and answers hidden gives
        // three content maps and zero answer maps, so answerItems ends up null.
        if (this.contentItems.size() == 0) {
            this.contentItems = null;
        }
        if (this.answerItems.size() == 0) {
            this.answerItems = null;
        }
    }

    @Override
    public Object getPartContent(QuestionPart part) {
        // For online questions, title and answer come from the map lists even when those lists are
        // null. Other parts fall through to the string fields below.
        if (getType() == QuestionType.QUESTION_TYPE_ONLINE) {
            if (part == QuestionPart.QUESTION_PART_TITLE) {
                return contentItems;
            }
            if (part == QuestionPart.QUESTION_PART_ANSWER) {
                return answerItems;
            }
        }
        // The return value is a String or a List, so callers must check which type they received.
        String content = null;
        // Any part not listed in this switch returns null.
        switch (part) {
            case QUESTION_PART_TITLE:
                content = questionContent;
                break;
            case QUESTION_PART_CHECKPOINT:
                content = knowledge;
                break;
            case QUESTION_PART_ANALYZE:
                content = analysis;
                break;
            case QUESTION_PART_COMMENT:
                content = comment;
                break;
            case QUESTION_PART_ANSWER:
                content = answer;
                break;
        }
        return content;
    }

}
