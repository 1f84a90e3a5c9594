/*
 * Holds one answer submission record: who answered, in which module, scene, grade, subject,
 * chapter and book, which question, how long it took, the score and check status, the knowledge
 * codes and the choice result. The static set fills any subclass instance from the user account,
 * the shared business parameters, the question and the user's checked answer. It derives score and
 * status from the check outcome and returns the same instance typed as the subclass.
 */
package com.iflytek.ebg.aistudy.qmodel;

import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题结果
 */
public class BaseAnsRecords {

    public String userId;
    public int source;
    public int moduleType;// 作答所在的模块类型
    public int scenesType; //场景
    public String gradeCode;//	答题时的年级
    public String phaseCode;//  答题时的学段
    public String subjectCode;// 答题时的科目
    public String chapterCode;//	章节编码
    public String bookId;//教材id
    public String topicId;//	主问题ID
    public String categoryCode;
    public long timeCost;//	作答用时
    public double standardScore;//	题目总分
    public double score;//	用户得分
    public String status;//	答题状态：答对、重复、答错
    public List<String> knowledgeCodes;//知识点Code
    public String choiceResult;////	选项答案结果组装
    public String choiceResultExtend;// 用户拓展作答结果
    public int reasonCode;//提交作答原因


    /**
     * Always replaces knowledgeCodes with a new list, so a null question or an empty knowledge
     * list leaves it empty rather than null. Null codes are skipped.
     */
    protected void setKnowledges(QuestionInfoV2 questionInfoV2) {
        knowledgeCodes = new ArrayList<>();
        if(questionInfoV2 == null){
            return;
        }
        List<KnowledgeBean> knowledge = questionInfoV2.getKnowledge();
        if(ListUtils2.isEmpty(knowledge)){
            return;
        }
        for (KnowledgeBean knowledgeBean : knowledge) {
            String knowledgeCode = knowledgeBean.getKnowledgeCode();
            if(knowledgeCode != null){
                knowledgeCodes.add(knowledgeCode);
            }
        }

    }


    /**
     * Any failure, including null or non-numeric text, yields 0.
     */
    private static double parseDouble(String v){
        try {
            return Double.parseDouble(v);
        }catch (Throwable e){
        }
        return 0;
    }

    /**
     * Every argument except choiceResultExtend is dereferenced without a null check, and so is the
     * question's section, so all of them must be present.
     */
    public static <T extends BaseAnsRecords> T set(UserAccInfo userAccInfo,T t,BizCommonParams bizCommonParams, QuestionInfoV2 questionInfoV2, UserAnswer userAnswer, String choiceResultExtend, long timeCost, int reasonCode){
        t.userId = userAccInfo.mUserId;
        t.source = bizCommonParams.mSource;
        t.moduleType = bizCommonParams.mModuleType;
        t.scenesType = bizCommonParams.mScenesType;
        t.gradeCode = bizCommonParams.mGradeCode;
        t.phaseCode = bizCommonParams.mPhaseCode;
        t.subjectCode = bizCommonParams.mSubjectCode;
        t.chapterCode = bizCommonParams.mChapterCode;
        t.bookId = bizCommonParams.mBookId;
        t.topicId = questionInfoV2.getId();
        t.timeCost = timeCost;
        t.standardScore = parseDouble(questionInfoV2.getSection().getScore()) ;
        // The right check is tested before half right. With a section score of 5, right gives 5,
        // half right gives 2.5 and anything else gives 0. An unparseable section score makes every
        // outcome 0.
        if(userAnswer.isCheckedRight()){
            t.score = t.standardScore;
            t.status = AnswerCheckStatus.RIGHT;
        }else if(userAnswer.isCheckedHalfRight()){
            t.score = t.standardScore / 2 ;
            t.status = AnswerCheckStatus.HALF_RIGHT;
        }else{
            t.score = 0 ;
            t.status = AnswerCheckStatus.ERROR;
        }
        t.choiceResult = UserAnswer.buildChoiceResult(questionInfoV2,userAnswer);
        t.choiceResultExtend = choiceResultExtend;
        t.reasonCode = reasonCode;
        t.categoryCode = questionInfoV2.getCategoryCode();
        t.setKnowledges(questionInfoV2);
        return t;
    }

}
