/*
 * Defines the two sides of the quiz screen: the view methods the presenter calls to draw questions
 * and submission state, and the user actions the view forwards to the presenter.
 */
package com.iflytek.cbg.aistudy.english.ui;

import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;

import java.util.List;

public interface AnswerQuestionsContract {

    /**
     * Callbacks the presenter uses to redraw the question, ask before partial submission and show
     * submission progress.
     */
    interface IAnswerQuestionView {
        // 显示所有的题目序号
        void showAllQuestionIndex(List<AppEngQuestion> questionList);

        // 展示问题
        void showQuestion(int questionIndex, AppEngQuestion question, boolean hasPreviousQuestion,
                          boolean hasNextQuestion, int answerProgress);

        // 还有未完成答题，但是进行的提交
        void askSubmitWithNotFinishAnswer();

        // 提交记录答案
        void onSubmitRecord(int answeredQuestionProgress);
    }

    /**
     * Actions a quiz view reports: option selection, skipping, and moving between questions.
     */
    interface IAnswerQuestionPresenter {
        // 选择了某一个选项
        void onSelectedAnswer(String answer);

        // 点击了跳过选择题
        void onClickJumpOver();

        void onClickPreviousQuestion();

        void onClickNextQuestion();
    }
}
