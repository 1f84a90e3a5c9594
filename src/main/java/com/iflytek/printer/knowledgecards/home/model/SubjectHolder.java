/*
 * Model contract that stores one KnowledgeSubject, which a presenter sets and later reads back.
 */
package com.iflytek.printer.knowledgecards.home.model;

import com.iflytek.printer.knowledgecards.bean.KnowledgeSubject;
import com.iflytek.printer.mvp.model.BaseModel;

public interface SubjectHolder extends BaseModel {
    void setSubject(KnowledgeSubject subject);
    KnowledgeSubject getSubject();
}
