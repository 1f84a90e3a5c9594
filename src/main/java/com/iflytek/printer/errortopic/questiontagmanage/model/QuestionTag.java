/*
 * Tag group shown on the tag-editing screen: a title, option labels, whether several options may
 * be picked, and the picked option indexes.
 */
package com.iflytek.printer.errortopic.questiontagmanage.model;

import com.iflytek.printer.mvp.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public interface QuestionTag extends BaseModel, Serializable {
    String getTitle();
    List<String> getOptionNames();
    boolean isMultiSelect();
    List<Integer> getSelectedIds();
    void setSelectedIds(List<Integer> selectedIds);
}
