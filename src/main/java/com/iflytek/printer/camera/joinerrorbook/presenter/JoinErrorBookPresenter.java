/*
 * Presenter for the screen that files a question or a search answer into the error book. The
 * constructor builds the grade and 错因 pickers, then loads subjects for the user's grade; either
 * callback inserts the 科目 picker at position 1, so items become grade, subject, reason. Picking a
 * grade reloads subjects and picking a subject reloads reasons, and each reload resets the
 * dependent picker to -1. addErrorBook maps each chosen index through a parallel code list and
 * sends the record through the repository, whose reply reaches InsertSuccessCallback or
 * InsertErrorCallback.
 */
package com.iflytek.printer.camera.joinerrorbook.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.printer.R;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.camera.joinerrorbook.repository.WrongNoteRepository;
import com.iflytek.printer.camera.joinerrorbook.repository.WrongNoteRepositoryImpl;
import com.iflytek.printer.camera.joinerrorbook.view.JoinErrorBookView;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.cache.WrongTopicCacheManager;
import com.iflytek.printer.errortopic.errorquestions.cache.model.LabeledValue;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.wrongnote.InsertWrongNoteResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JoinErrorBookPresenter extends BasePresenter<WrongNoteRepository, JoinErrorBookView> implements JoinErrorBookContract {

	/**
	 * Pickers in display order. Each SelectItem's index points into its values list and into the
	 * matching code list, and -1 means nothing is chosen.
	 */
	public List<SelectItem> items;

	/**
	 * Shared by both save paths; both handlers finish the host activity through context.
	 */
	XXJHttpCallback<InsertWrongNoteResponse> insertCallback = new XXJHttpCallback<InsertWrongNoteResponse>(
			new InsertSuccessCallback(this),
			new InsertErrorCallback(this),
			null, null);

	public boolean fromQuestion;
	public ResultBean.DataBean answerData;
	public QuestionInfoV2 question;
	public String topicId;
	public WrongNoteRepository repository;
	public Context context;
	
	/**
	 * The CompositeDisposable goes to the repository, which hands it to each request subscriber.
	 * initItems must run before loadSubjectsByGrade, because the subject callback inserts into
	 * items at index 1.
	 */
	public JoinErrorBookPresenter(Context context, io.reactivex.disposables.CompositeDisposable presenter, boolean fromQuestion, ResultBean.DataBean answerData, QuestionInfoV2 question, String topicId) {
		this.answerData = answerData;
		this.fromQuestion = fromQuestion;
		this.topicId = topicId;
		this.question = question;
		repository = new WrongNoteRepositoryImpl(context, presenter);
		this.context = context;
		initItems();
		loadSubjectsByGrade();
	}
	/**
	 * Code lists parallel to the picker labels: position i holds the code sent to the server for
	 * label i.
	 */
	public List<String> sourceCodes = new ArrayList<String>();
	public List<String> gradeCodes = new ArrayList<String>();
	public List<String> subjectCodes = new ArrayList<String>();
	public List<String> reasonCodes = new ArrayList<String>();

	/**
	 * subjectsLoaded is set once a 科目 item exists. viewShown lets showTags run at most once,
	 * whether the call comes from addSubjectItem or from showListIfReady.
	 */
	public boolean subjectsLoaded;
	public boolean viewShown;

	/**
	 * Both callbacks end in addSubjectItem, passing null on failure or an empty result, so the 科目
	 * picker appears in every case.
	 */
	public void loadSubjectsByGrade() {
		// 按用户当前年级加载科目列表
		ErrorQuestionProvider.getInstance().loadQuestionList(AccountManagerImpl.getInstance().getUserInfo().getGradeCode(), false,
				new SubjectsLoadSuccessCallback(this),
				new SubjectsLoadErrorCallback(this));
	}
	public void addSubjectItem(List<String> subjects) {
		SelectItem subjectItem = new SelectItem();
		subjectItem.setTitle("科目");
		// null selects the bundled subject labels and codes. Codes are appended, not replaced, and
		// neither null-producing callback touches subjectCodes before this call.
		if (subjects == null) {
			subjectItem.setValues(Arrays.asList(context.getResources().getStringArray(R.array.subject_string)));
			List<String> cSubjectCodes = Arrays.asList(context.getResources().getStringArray(R.array.subject_string_code));
			for (int i=0;i<cSubjectCodes.size();i++){
				subjectCodes.add(cSubjectCodes.get(i));
			}
		} else {
			subjectItem.setValues(subjects);
		}
		subjectItem.setIndex(-1);
		// Position 1 puts 科目 between 年级 and 错因, which initItems added in that order.
		items.add(1, subjectItem);
		// 如果列表还没显示，则展示列表
		subjectsLoaded = true;
		if (view != null && ! viewShown) {
			viewShown = true;
			view.showTags(items);
		}
	}
	
	public void initItems() {
		items = new ArrayList<SelectItem>();
		SelectItem gradeItem = new SelectItem();
		gradeItem.setTitle("年级");
		String phaseCode = AccountManagerImpl.getInstance().getUserInfo().getPhaseCode();
		String gradeCode = AccountManagerImpl.getInstance().getUserInfo().getGradeCode();
		if (LogUtils.isDebugging()) LogUtils.debug("devtest", "AccountManagerImpl get userinfo, phaseCode = "+phaseCode + ", gradeCode = "+gradeCode);
		int selectCodeIndexInGrade = -1;
		if(TextUtils.equals(phaseCode, "04")
				|| TextUtils.equals(phaseCode, "05")){
			//初高中
			gradeItem.setValues(Arrays.asList(context.getResources().getStringArray(R.array.middle_grade_string)));
			gradeCodes = Arrays.asList(context.getResources().getStringArray(R.array.middle_grade_string_code));
			//选择年级时，高中年级code为19
			if (TextUtils.equals(phaseCode, "05")){
				// indexOf gives -1 if the array lacks "19"; a matching user gradeCode below
				// overrides this default.
				selectCodeIndexInGrade = gradeCodes.indexOf("19");
			}
		}else{
			//小学
			gradeItem.setValues(Arrays.asList(context.getResources().getStringArray(R.array.low_grade_string)));
			gradeCodes = Arrays.asList(context.getResources().getStringArray(R.array.low_grade_string_code));
		}
		// Preselects the user's grade by code. With no match the index keeps its earlier value,
		// either -1 or the "19" position; for example, if gradeCode equals the third code, the
		// index becomes 2.
		if(!TextUtils.isEmpty(gradeCode)){
			for (int i = 0; i < gradeCodes.size(); i++) {
				if(TextUtils.equals(gradeCodes.get(i), gradeCode)){
					selectCodeIndexInGrade = i;
					break;
				}
			}
		}
		gradeItem.setIndex(selectCodeIndexInGrade);
		items.add(gradeItem);
		SelectItem reasonItem = new SelectItem();
		// Reason codes load from resources in parallel with the reason labels; onItemClick
		// replaces both once a subject is chosen.
		List<String> reasonStrings = Arrays.asList(context.getResources().getStringArray(R.array.reason_string_code));
		reasonItem.setTitle("错因");
		for (int i=0;i<reasonStrings.size();i++){
			this.reasonCodes.add(reasonStrings.get(i));
		}
		reasonItem.setValues(Arrays.asList(context.getResources().getStringArray(R.array.reason_string)));
		reasonItem.setIndex(-1);
		items.add(reasonItem);
	}

	@Override
	public void addErrorBook(String topViewPath, int databeanIndex) {
		// Each picker's index goes straight into its code list, so every picker needs a selection
		// first, and updateConfirmButton enables saving only then. A picker absent from items
		// leaves its null or 0 default.
		String subjectCode = null;
		String gradeCode = null;
		int reasonCode = 0;
		int sourceCode = 0;
		for(SelectItem item : items) {
			if("科目".equals(item.getTitle())) {
				subjectCode = subjectCodes.get(item.getIndex());
			}else if("错因".equals(item.getTitle())) {
				reasonCode = Integer.valueOf(reasonCodes.get(item.getIndex()));
			}else if("来源".equals(item.getTitle())) {
				sourceCode = Integer.valueOf(sourceCodes.get(item.getIndex()));
			}else if("年级".equals(item.getTitle())) {
				gradeCode = gradeCodes.get(item.getIndex());
			}
		}
		// In the middle and high school branch, the phase sent follows the chosen grade rather
		// than the account: grade "19" sends "05" and any other grade sends "04". Other phases
		// pass through unchanged.
		String phaseCode = AccountManagerImpl.getInstance().getUserInfo().getPhaseCode();
		if(TextUtils.equals("04", phaseCode)
				|| TextUtils.equals("05", phaseCode)){
			//初高中
			if (TextUtils.equals("19", gradeCode)){
				//高中
				phaseCode = "05";
			}else{
				phaseCode = "04";
			}

		}
		if (LogUtils.isDebugging()) LogUtils.debug("devtest", "requestAddErrorBook, phaseCode = "+phaseCode);
		// Both branches log the same fields under different opcodes. d_index is one-based, so a
		// databeanIndex of 0 is logged as "1".
		if (fromQuestion){
			repository.addFromQuestion(insertCallback, question, topicId, subjectCode, reasonCode,
					sourceCode, gradeCode, phaseCode);
			//问题中
			OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
					.put("opcode","FT05003")
					.put("d_index", String.valueOf(databeanIndex + 1))
					.put("d_grade", gradeCode)
					.put("d_stage", phaseCode)
					.put("d_subject", subjectCode)
					.put("d_cause", String.valueOf(reasonCode))
					.build()
			);
		}else {
			//答案中
			repository.addFromAnswer(insertCallback, answerData, subjectCode, reasonCode,
					sourceCode, gradeCode, phaseCode, topViewPath);
			OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
					.put("opcode","FT03007")
					.put("d_index", String.valueOf(databeanIndex + 1))
					.put("d_grade", gradeCode)
					.put("d_stage", phaseCode)
					.put("d_subject", subjectCode)
					.put("d_cause", String.valueOf(reasonCode))
					.build()
			);
		}


	}
	@Override
	public void showListIfReady() {
		//如果数据已准备好，但是view没显示，加载view显示列表
		if (subjectsLoaded && !viewShown) {
			viewShown = true;
			view.showTags(items);
		}
	}
	@Override
	public void onItemClick(String item) {
		int selectedIndex = -1;
		for (SelectItem selectItem : items){
			if (item.equals(selectItem.getTitle())) {
				selectedIndex = selectItem.getIndex();
				break;
			}
		}
		if ("年级".equals(item)){
			//点击了年级
			String selectedGradeCode = gradeCodes.get(selectedIndex);
			// The grade code at the newly selected index drives the subject reload, and the reply
			// goes to GradeChangeSuccessCallback.
			ErrorQuestionProvider.getInstance().loadQuestionList(selectedGradeCode, false,
					new GradeChangeSuccessCallback(this),
					new GradeChangeErrorCallback(this));
		} else if ("科目".equals(item)){
			//点击了科目
			String selectedSubjectCode = subjectCodes.get(selectedIndex);
			List<LabeledValue<Integer>> reasonOptions = WrongTopicCacheManager.getInstance().getReasonOptions(selectedSubjectCode);
			if (reasonOptions == null || reasonOptions.size() == 0){
				return;
			}
			List<String> reasonValue = new ArrayList<>();
			reasonCodes.clear();
			for (LabeledValue<Integer> option : reasonOptions) {
				reasonValue.add(option.getLabel());
				reasonCodes.add(String.valueOf(option.getValue()));
			}
			for (SelectItem selectItem : items){
				if ("错因".equals(selectItem.getTitle())) {
					if (selectItem.getValues() == reasonValue && selectItem.getIndex() == -1) {
						return;
					}
					selectItem.setValues(reasonValue);
					// Resetting to -1 forces a fresh reason choice, because the old index could
					// point at a different reason or past the end of the new list.
					selectItem.setIndex(-1);
					refreshView();
					break;
				}
			}
		}
	}

	public void refreshView() {
		view.notifyTagsChanged();
	}

	@Override
	public void updateConfirmButton() {
		// 如果所有所有属性都选中，则保存按钮为可点击，否则为不可点击
		boolean hasNoIndex = false;
		for(SelectItem item : items) {
			if(item.getIndex() == -1) {
				hasNoIndex = true;
				break;
			}
		}
		view.setSaveEnabled(!hasNoIndex);
	}

}
