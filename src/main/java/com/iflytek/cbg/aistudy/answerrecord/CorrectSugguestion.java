/*
 * Plain holder pairing a numeric score with a text correction suggestion.
 */
package com.iflytek.cbg.aistudy.answerrecord;

import java.io.Serializable;

public class CorrectSugguestion implements Serializable {
    public double score;
    public String sugguestion;
}
