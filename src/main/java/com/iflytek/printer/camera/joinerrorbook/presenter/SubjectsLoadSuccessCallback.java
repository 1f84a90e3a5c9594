/*
 * Turns the subject load for the user's grade into the 科目 picker. It fills the presenter's subject
 * codes in parallel with the labels before addSubjectItem inserts the picker.
 */
package com.iflytek.printer.camera.joinerrorbook.presenter;

import com.iflytek.printer.errortopic.errorquestions.cache.model.TopicSourceItem;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

import java.util.ArrayList;
import java.util.List;

class SubjectsLoadSuccessCallback implements IRequestSuccess {
	final JoinErrorBookPresenter presenter;

	SubjectsLoadSuccessCallback(JoinErrorBookPresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public void onCallSuccess(Object data) {
		List<TopicSourceItem> dataSubject = (List<TopicSourceItem>) data;
		handleSubjectList(dataSubject);
	}

	public void handleSubjectList(List<TopicSourceItem> dataSubject) {
		if (dataSubject == null || dataSubject.size() == 0) {
			//没有返回科目，使用默认科目列表
			presenter.addSubjectItem((List<String>)null);
			return;
		}
		List<String> subjectList = new ArrayList<>();
		// Cleared and then refilled so that index i of subjectList maps to subjectCodes.get(i).
		presenter.subjectCodes.clear();
		for (TopicSourceItem item: dataSubject){
			subjectList.add(item.getSubtitle());
			presenter.subjectCodes.add(item.getDescription());
		}
		presenter.addSubjectItem(subjectList);
	}
}
