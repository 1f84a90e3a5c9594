/*
 * Turns one page of a wrong-question list response into ErrorQuestionDetail items and keeps the
 * server's total count. The constructor walks the response items in order. For each item it parses
 * the id, picks the content and formats the answer time. It then fills type-specific fields in one
 * of three ways: online-source items use the app question; search results with no hit or no
 * detailed content become image-only; the rest become offline items. hasMore compares the total
 * count with the number of items built.
 */
package com.iflytek.printer.errortopic.errorquestions.cache.model;

import android.text.TextUtils;

import com.iflytek.ebg.aistudy.qmodel.KnowledgeBean;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.errortopic.errorquestions.cache.WrongTopicCacheManager;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionType;
import com.iflytek.xxjhttp.wrongnote.WrongListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 错题列表
 */
public class ErrorSummaryList {

    /**
     * Total number of items on the server across all pages, as reported by the response, not the
     * size of this page.
     */
    private int totalCount;
    private List<ErrorQuestionDetail> topics;

    public ErrorSummaryList(WrongListResponse wrongListResponse) {
        topics = new ArrayList<>();
        totalCount = wrongListResponse.getBean().getTotalSize();
        // Builds one detail per response item in response order; an empty data list leaves topics
        // empty and the count still comes from the response.
        for(int index = 0; index < wrongListResponse.getBean().getData().size(); index++) {
            ErrorQuestionDetail errorQuestionDetail = new ErrorQuestionDetail();
            long id = 0;
            long time = 0L;
            // An id that is not a number is printed as a stack trace and left at 0, so the item is
            // still added, with id 0.
            try {
                id = Long.valueOf(wrongListResponse.getBean().getData().get(index).getId()).longValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            errorQuestionDetail.setQuestionId(id);
            String srcContent = wrongListResponse.getBean().getData().get(index).getSearchResult().getHaveSearchResult().getAftTopicContent();
            // Prefers the searched topic content; when it is null or empty, the detailed result's
            // content is used instead. The online branch below overwrites this choice.
            if(srcContent != null && !TextUtils.isEmpty(srcContent))
            {
                errorQuestionDetail.setQuestionContent(srcContent);
            }
            else {
                srcContent = wrongListResponse.getBean().getData().get(index).getSearchResult().aftDetailResult.content;
                errorQuestionDetail.setQuestionContent(srcContent);
            }
            errorQuestionDetail.setSearchResult(wrongListResponse.getBean().getData().get(index).getSearchResult().getHaveSearchResult());
            time = wrongListResponse.getBean().getData().get(index).getAnswerTime();
            // The answer time is read as epoch milliseconds and formatted in the device's default
            // time zone to minute precision, for example 2 PM and 5 minutes becomes the date
            // followed by 14:05.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(time);
            String timeString = format.format(date);
            errorQuestionDetail.setTime(timeString);
            errorQuestionDetail.setWrongReason(wrongListResponse.getBean().getData().get(index).getGradeCode());
            int sourceCode = wrongListResponse.getBean().getData().get(index).getSourceCode();
            // Online sources replace the content picked above with the app question's content and
            // take its analysis. Knowledge is the name of the last knowledge entry, and stays
            // unset when the list is empty or that name is null.
            if(WrongTopicCacheManager.getInstance().isSourceOnline(sourceCode)) {
                errorQuestionDetail.setCheckpointName(wrongListResponse.getBean().getData().get(index).getTopicId());
                errorQuestionDetail.setQuestionType(QuestionType.QUESTION_TYPE_ONLINE);
                errorQuestionDetail.setQuestionInfo(wrongListResponse.getBean().getData().get(index).getAppQuestionV2());
                errorQuestionDetail.setAnalysis(wrongListResponse.getBean().getData().get(index).getAppQuestionV2().getAnalysis());
                srcContent = wrongListResponse.getBean().getData().get(index).getAppQuestionV2().getContent();
                errorQuestionDetail.setQuestionContent(srcContent);
                List<KnowledgeBean> knowledgeBeans = wrongListResponse.getBean().getData().get(index).getAppQuestionV2().getKnowledge();
                if(knowledgeBeans.size() > 0) {
                    String name = knowledgeBeans.get(knowledgeBeans.size() - 1).getKnowledgeName();
                    if(name != null) {
                        errorQuestionDetail.setKnowledge(name);
                    }
                }
            }
            else {
                // For other sources, an isResult of 0 gives an image-only item with the
                // no-search-result image. Otherwise an empty detailed content still gives
                // image-only, using the have-search-result image.
                if(wrongListResponse.getBean().getData().get(index).getSearchResult().getIsResult() == 0) {
                    errorQuestionDetail.setQuestionType(QuestionType.QUESTION_TYPE_ONLY_IMAGE);
                    errorQuestionDetail.setOriginImage(wrongListResponse.getBean().getData().get(index).getSearchResult().getNoSearchResult().getTopicContentImg());
                }
                else {
                    if(TextUtils.isEmpty(wrongListResponse.getBean().getData().get(index).getSearchResult().aftDetailResult.content)) { //只有原图
                        errorQuestionDetail.setQuestionType(QuestionType.QUESTION_TYPE_ONLY_IMAGE);
                        errorQuestionDetail.setOriginImage(wrongListResponse.getBean().getData().get(index).getSearchResult().getHaveSearchResult().getTopicContentImg());
                    }
                    else {  //有线下数据
                        errorQuestionDetail.setQuestionType(QuestionType.QUESTION_TYPE_OFFLINE);
                        errorQuestionDetail.setAnalysis(wrongListResponse.getBean().getData().get(index).getSearchResult().aftDetailResult.analysis);
                        errorQuestionDetail.setAnswer(wrongListResponse.getBean().getData().get(index).getSearchResult().aftDetailResult.answer);
                        errorQuestionDetail.setKnowledge(wrongListResponse.getBean().getData().get(index).getSearchResult().aftDetailResult.knowledge);
                        // Checked is true only when the revise status string equals "1"; any other
                        // value gives false.
                        errorQuestionDetail.setChecked(wrongListResponse.getBean().getData().get(index).getReviseStatus().equals("1"));
                        errorQuestionDetail.setOriginImage(wrongListResponse.getBean().getData().get(index).getSearchResult().getHaveSearchResult().getTopicContentImg());
                        errorQuestionDetail.setComment(wrongListResponse.getBean().getData().get(index).getSearchResult().aftDetailResult.teacherContent);
                    }
                }
            }
            // These fields are set for every item whatever its type; the reason code fills both
            // the checkpoint name, as text, and the error count. Correct status maps revise status
            // "1" to 1 and anything else to 0.
            errorQuestionDetail.setColorType(wrongListResponse.getBean().getData().get(index).getColorMark());
            errorQuestionDetail.setCheckpointName(String.valueOf(wrongListResponse.getBean().getData().get(index).getReasonCode()));
            errorQuestionDetail.setErrorCount(wrongListResponse.getBean().getData().get(index).getReasonCode());
            errorQuestionDetail.setSourceCode(wrongListResponse.getBean().getData().get(index).getSourceCode());
            errorQuestionDetail.setSourceRef(wrongListResponse.getBean().getData().get(index).getSubjectCode());
            errorQuestionDetail.setCorrectStatus(wrongListResponse.getBean().getData().get(index).getReviseStatus().equals("1") ? 1 : 0);
            errorQuestionDetail.setSubjectName(wrongListResponse.getBean().getData().get(index).getReasonName());
            HtmlLogger.debug("ErrorSummaryCategoryData", errorQuestionDetail.toString());
            this.addTopic(errorQuestionDetail);
        }
    }

    /**
     * Appends with no duplicate check, and every appended item counts toward hasMore.
     */
    public void addTopic(ErrorQuestionDetail item) {
        topics.add(item);
    }

    /**
     * True while fewer items are held than the server total: a total of 25 with 10 topics gives
     * true, and 10 with 10 gives false.
     */
    public boolean hasMore() {
        return totalCount>topics.size();
    }

    public List<ErrorQuestionDetail> getTopics() {
        return topics;
    }
}
