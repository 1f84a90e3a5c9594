/*
 * Gives the question to draft, or null for a blank draft, each time a draft opens.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

public interface IDraftHandler {
    DraftQuestionInfo getQuestionInfo();
}
