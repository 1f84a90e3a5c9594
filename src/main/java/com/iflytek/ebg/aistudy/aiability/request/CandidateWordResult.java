/*
 * Pairs a candidate's raw recognized text with its display text after special-symbol cleanup.
 */
package com.iflytek.ebg.aistudy.aiability.request;

public class CandidateWordResult {
    public String mOriginContent;
    public String mShowContent;
}
