/*
 * Carries a list of question strings as a request body.
 */
package com.iflytek.xxjhttp.wrongnote;

import java.io.Serializable;
import java.util.List;

public class GetQuestionsRequest implements Serializable {
    private static final long serialVersionUID = -5898408767999560372L;

    public List<String> questions;

    public GetQuestionsRequest(List<String> questions) {
        // Stores the caller's list itself, not a copy.
        this.questions = questions;
    }
}
