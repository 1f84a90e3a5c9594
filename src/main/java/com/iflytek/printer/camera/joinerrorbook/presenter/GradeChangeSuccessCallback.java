/*
 * Handles the subject list returned after the user picks a different grade. It rebuilds the
 * presenter's subject codes alongside the 科目 item's labels and resets that picker's choice.
 */
package com.iflytek.printer.camera.joinerrorbook.presenter;

import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.errortopic.errorquestions.cache.model.TopicSourceItem;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

import java.util.ArrayList;
import java.util.List;

class GradeChangeSuccessCallback implements IRequestSuccess {
	final JoinErrorBookPresenter presenter;

	GradeChangeSuccessCallback(JoinErrorBookPresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public void onCallSuccess(Object data) {
		List<TopicSourceItem> dataSubject = (List<TopicSourceItem>) data;
		handleGradeSubjects(dataSubject);
	}

	public void handleGradeSubjects(List<TopicSourceItem> dataSubject) {
		// A null or empty result returns early and keeps the previous subjects and codes.
		if (dataSubject == null || dataSubject.size() == 0) {
			return;
		}
		List<String> subjectList = new ArrayList<>();
		// Codes are rebuilt in step with subjectList, so index i in the 科目 item maps to
		// subjectCodes.get(i) when the record is saved.
		presenter.subjectCodes.clear();
		for (TopicSourceItem item: dataSubject){
			subjectList.add(item.getSubtitle());
			presenter.subjectCodes.add(item.getDescription());
		}
		for (SelectItem selectItem : presenter.items) {
			if ("科目".equals(selectItem.getTitle())) {
				if (selectItem.getValues() == subjectList && selectItem.getIndex() == -1) {
					return;
				}
				selectItem.setValues(subjectList);
				// Index -1 clears the old selection, which disables saving until a new subject is
				// picked.
				selectItem.setIndex(-1);
				presenter.refreshView();
				break;
			}
		}
	}
}
