/*
 * Contract for grading one question's answers locally into a LocalCorrectOutput.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect;

public interface ILocalCorrectEngine {
    LocalCorrectOutput correct(LocalCorrectInput arg);
}
