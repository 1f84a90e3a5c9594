/*
 * Handles the result of loading questions for a newly picked grade. Each loaded item becomes a
 * subject option, with its name as the label and its description as the value. The presenter's
 * first two tag groups are then replaced by the kept grade group and the new subject group, and
 * the view is redrawn.
 */
package com.iflytek.printer.errortopic.questiontagmanage.presenter;

import com.iflytek.printer.errortopic.errorquestions.cache.model.LabeledValue;
import com.iflytek.printer.errortopic.errorquestions.cache.model.TopicSourceItem;
import com.iflytek.printer.errortopic.errorquestions.presenter.TagFilterGroup;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

import java.util.ArrayList;
import java.util.List;

class GradeLoadSuccessCallback implements IRequestSuccess {
    final QuestionTagPresenterImpl presenter;
    final QuestionTag gradeGroup;

    GradeLoadSuccessCallback(QuestionTagPresenterImpl presenter, QuestionTag gradeGroup) {
        this.presenter = presenter;
        this.gradeGroup = gradeGroup;
    }

    @Override
    public void onCallSuccess(Object successObj) {
        // The success object must be a list of TopicSourceItem, or the later loop throws
        // ClassCastException.
        List<TopicSourceItem> sourceItemList = (List<TopicSourceItem>) successObj;
        onLoaded(sourceItemList);
    }

    public void onLoaded(List<TopicSourceItem> topicSourceItemList) {
        List<LabeledValue> subjectOptions = new ArrayList<>();
        for (TopicSourceItem item : topicSourceItemList) {
            subjectOptions.add(new LabeledValue(item.getName(), item.getDescription()));
        }
        TagFilterGroup subjectGroup = new TagFilterGroup("学科", subjectOptions);
        // The presenter's list needs at least two entries. For example, [grade, subject, reason]
        // becomes [reason] after both removals. Inserting subject and then grade at index 0 gives
        // [grade, newSubject, reason], keeping the grade-subject-reason order that saveTags reads
        // by index.
        presenter.tagGroups.remove(0);
        presenter.tagGroups.remove(0);
        presenter.tagGroups.add(0, subjectGroup);
        presenter.tagGroups.add(0, gradeGroup);
        // The view may already be detached when the response arrives, so the redraw is skipped in
        // that case.
        if (presenter.view != null) {
            presenter.view.showData(presenter.tagGroups);
        }
    }
}
