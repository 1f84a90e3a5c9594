/*
 * Model contract for saving a wrong-question record, with one call per source: a search answer
 * with its screenshot path, or a question with its topic id. Each call reports back through the
 * given XXJHttpCallback.
 */
package com.iflytek.printer.camera.joinerrorbook.repository;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.wrongnote.InsertWrongNoteResponse;

public interface WrongNoteRepository extends BaseModel{
	public void addFromAnswer(XXJHttpCallback<InsertWrongNoteResponse> joinErrorBookCallback, ResultBean.DataBean answerData, String subjectCode
			, int reasonCode, int sourceCode, String gradeCode, String phaseCode, String topViewPath);
	public void addFromQuestion(XXJHttpCallback<InsertWrongNoteResponse> joinErrorBookCallback, QuestionInfoV2 question, String topicId, String subjectCode
			, int reasonCode, int sourceCode, String gradeCode, String phaseCode);
}
