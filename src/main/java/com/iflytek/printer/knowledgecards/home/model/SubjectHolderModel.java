/*
 * Field-backed SubjectHolder. setSubject overwrites the single stored subject, null included, and
 * getSubject returns whatever was last set, or null before any call.
 */
package com.iflytek.printer.knowledgecards.home.model;

import com.iflytek.printer.knowledgecards.bean.KnowledgeSubject;

public class SubjectHolderModel implements SubjectHolder {
    private KnowledgeSubject subject;

    @Override
    public void setSubject(KnowledgeSubject subject) {
        this.subject = subject;
    }

    @Override
    public KnowledgeSubject getSubject() {
        return subject;
    }
}
