/*
 * One filter group: a title, an ordered list of labeled options, the selected option indices and
 * whether several may be chosen. Selected ids are positions in options: TagFilterManager reads
 * options at each id to get values, so ids must stay below the option count.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.cache.model.LabeledValue;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 筛选器的组
 */
public class TagFilterGroup implements QuestionTag, Serializable {

    private String title;
    /**
     * Index i of this list is option id i; getOptionNames keeps the same order, so name i labels
     * option i.
     */
    private List<LabeledValue> options;
    /**
     * Starts empty. setSelectedIds stores the list it is given, not a copy, so the caller and the
     * group share it.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private boolean multiSelect = false;

    public TagFilterGroup(String title, List<LabeledValue> options, boolean multiSelect) {
        this.title = title;
        this.options = options;
        this.multiSelect = multiSelect;
    }

    public TagFilterGroup(String title, List<LabeledValue> options) {
        this(title, options, false);
    }

    @Override
    public String getTitle() {
        return title;
    }
    @Override
    public List<String> getOptionNames() {
        // Builds a new list on each call, in option order.
        List<String> names = new ArrayList<>();
        for (int i = 0; i <options.size(); ++i) {
            names.add(options.get(i).getLabel());
        }
        return names;
    }
    @Override
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }
    @Override
    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }
    @Override
    public boolean isMultiSelect() {
        return multiSelect;
    }

    public List<LabeledValue> getOptions() {
        return options;
    }
}
