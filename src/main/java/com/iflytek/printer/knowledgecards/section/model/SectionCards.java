/*
 * Model contract holding the untyped list of cards that a section screen shows.
 */
package com.iflytek.printer.knowledgecards.section.model;

import com.iflytek.printer.mvp.model.BaseModel;

import java.util.List;

public abstract interface SectionCards extends BaseModel {
    public abstract void setCards(List cards);

    public abstract List getCards();
}
