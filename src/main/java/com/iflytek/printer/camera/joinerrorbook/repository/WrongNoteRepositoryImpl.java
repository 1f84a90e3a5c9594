/*
 * Builds and sends the insert requests behind the two save paths. addFromAnswer fills a
 * WrongTopicInput from the chosen codes, the image path and, when present, the answer as JSON.
 * addFromQuestion fills an InsertRecordsRequest holding one XXJAnsRecords with grade, phase,
 * reason and knowledge points. Both send through HttpHelper's service with
 * BaseSchedulerTransformer and an XXJBaseSubscriber.
 */
package com.iflytek.printer.camera.joinerrorbook.repository;

import android.content.Context;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.ebg.aistudy.qmodel.KnowledgeBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.search.WrongTopicInput;
import com.iflytek.xxjhttp.wrongnote.InsertRecordsRequest;
import com.iflytek.xxjhttp.wrongnote.InsertWrongNoteResponse;
import com.iflytek.xxjhttp.wrongnote.XXJAnsRecords;

import java.util.ArrayList;
import java.util.List;

public class WrongNoteRepositoryImpl implements WrongNoteRepository {
	private Context context;
	/**
	 * Passed to every subscriber this repository creates; it is the CompositeDisposable given to
	 * the presenter's constructor.
	 */
	private io.reactivex.disposables.CompositeDisposable presenter;
	public WrongNoteRepositoryImpl(Context context, io.reactivex.disposables.CompositeDisposable presenter){
		super();
		this.context = context;
		this.presenter = presenter;
	}
	@Override
	public void addFromAnswer(XXJHttpCallback<InsertWrongNoteResponse> joinErrorBookCallback, ResultBean.DataBean answerData, String subjectCode, int reasonCode, int sourceCode, String gradeCode, String phaseCode, String topViewPath) {
		WrongTopicInput wrongTopicInput = new WrongTopicInput();
		wrongTopicInput.setGradeCode(gradeCode);
		wrongTopicInput.setPhaseCode(phaseCode);
		wrongTopicInput.setSubjectCode(subjectCode);
		wrongTopicInput.setSourceCode(5);
		// isResult is 1 when an answer accompanies the image and 0 when answerData is null; the
		// analysis and content fields below follow the same null check.
		wrongTopicInput.setIsResult(answerData == null ? 0 : 1);
		wrongTopicInput.setReasoncode(reasonCode);
		// The same image path fills both the topic image and the source image.
		wrongTopicInput.setTopicContentImg(topViewPath);	
		wrongTopicInput.setTopicSourceContentImg(topViewPath);
		if (answerData != null) {
			// The answer is wrapped in a new ResultBean with an empty sid and a new MetaBean, so
			// the stored analysis keeps the ResultBean JSON shape.
			ResultBean resultBean = new ResultBean();
			resultBean.setData(answerData);
			resultBean.setSid("");
			resultBean.setMeta(new ResultBean.MetaBean());
			wrongTopicInput.setAftTopicAnalysis(GsonUtil.toJson(resultBean));
		} else {
			wrongTopicInput.setAftTopicAnalysis(null);
		}
		// Requires getAftResult() to be non-null whenever answerData is present.
		wrongTopicInput.setAftTopicContent(answerData == null ? null : answerData.getAftResult().content);
		
		wrongTopicInput.setProductOrigin("4");
		XXJBaseSubscriber wrongNoteDetailSubscriber = new XXJBaseSubscriber<InsertWrongNoteResponse>(context, joinErrorBookCallback, presenter);	
		HttpHelper.getHttpService().insertWrongTopic(wrongTopicInput)
				.compose(new BaseSchedulerTransformer())
				.subscribe(wrongNoteDetailSubscriber);
	}
	@Override
	public void addFromQuestion(XXJHttpCallback<InsertWrongNoteResponse> joinErrorBookCallback, QuestionInfoV2 question, String topicId, String subjectCode, int reasonCode, int sourceCode, String gradeCode, String phaseCode) {
		XXJBaseSubscriber insertErrorBookSubscriber = new XXJBaseSubscriber<InsertWrongNoteResponse>(context, joinErrorBookCallback, presenter);
		InsertRecordsRequest insertRecordsRequest = new InsertRecordsRequest();
		insertRecordsRequest.productOrigin = "4";
		insertRecordsRequest.moduleType = 7;
		insertRecordsRequest.sourceTopicId = topicId;
		insertRecordsRequest.subjectCode = subjectCode;
		XXJAnsRecords xxjAnsRecord = new XXJAnsRecords();
		xxjAnsRecord.gradeCode = gradeCode;
		xxjAnsRecord.phaseCode = phaseCode;
		xxjAnsRecord.reasonCode = reasonCode;
		// The topicId argument fills sourceTopicId, while the record's own topicId is the
		// question's id.
		xxjAnsRecord.topicId = question.getId();
		List<KnowledgeBean> knowledge = question.getKnowledge();
		List<String> knowledges = new ArrayList<String>();
		List<String> knowledgeCodes = new ArrayList<String>();
		// Names and codes are collected in the same order, so knowledges.get(i) pairs with
		// knowledgeCodes.get(i). With no knowledge, both lists are sent empty rather than null.
		if(knowledge != null && knowledge.size() > 0) {
			for(KnowledgeBean bean : knowledge) {
				knowledges.add(bean.getKnowledgeName());
				knowledgeCodes.add(bean.getKnowledgeCode());
			}		
		}
		xxjAnsRecord.knowledge = knowledges;
		xxjAnsRecord.knowledgeCodes = knowledgeCodes;
		insertRecordsRequest.addedRecords = xxjAnsRecord;
		HttpHelper.getHttpService().insertSameQuestion(insertRecordsRequest)
				.compose(new BaseSchedulerTransformer())
				.subscribe(insertErrorBookSubscriber);
	}
	
	
}
