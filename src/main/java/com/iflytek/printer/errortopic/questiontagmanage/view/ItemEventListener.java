/*
 * Reacts to tag selection events from the tag list by passing the chosen tag and event code to the
 * presenter, then re-checking whether Save may be enabled.
 */
package com.iflytek.printer.errortopic.questiontagmanage.view;

import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;
import com.iflytek.printer.learn.EventHandler;

import java.util.List;

class ItemEventListener implements EventHandler {
    final QuestionTagManagerActivity activity;

    ItemEventListener(QuestionTagManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEventOccur(Object source, int event, Object eventData) {
        // With no presenter, nothing happens, not even the Save check.
        if (activity.presenter != null) {
            activity.presenter.onGradeSelected((QuestionTag) eventData, event);
            List<QuestionTag> tags = activity.tags;
            if (tags != null && activity.tags.size() > 0) {
                // The check runs after the presenter call, so it sees whatever selections that
                // call left; one group with a null or empty selection disables Save.
                boolean empty = false;
                for (QuestionTag tag : activity.tags) {
                    if (tag.getSelectedIds() == null || tag.getSelectedIds().size() == 0) {
                        empty = true;
                        break;
                    }
                }
                activity.saveButton.setEnabled(!empty);
            } else {
                activity.saveButton.setEnabled(false);
            }
        }
    }
}
