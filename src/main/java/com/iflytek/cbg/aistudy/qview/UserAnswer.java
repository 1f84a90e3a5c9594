/*
 * Holds one learner's answer to a question as a list of SubAnswerItem entries plus an AnswerState
 * code, and moves it between unanswered, answered-but-unchecked and checked. The answer,
 * inputAnswer, skip and unAnswer methods replace the items and the state, while check and
 * checkByCorrectEngine write a result onto the answer and onto each item. Once the state is RIGHT,
 * HALFRIGHT or ERROR, the answering methods log and return without change, and skip and unAnswer
 * throw. Static helpers join answer lists into display strings and split stored strings back into
 * lists, using ";" for subjective questions and single characters otherwise.
 */
package com.iflytek.cbg.aistudy.qview;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.CorrectType;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 描述：作答和批改
 */
public class UserAnswer implements Serializable, Cloneable {

	private static final String TAG = "UserAnswer";
	/**
	 * 是否跳过
	 */
	public boolean mIsSkipped = false;
	/**
	 * 用户答案
	 */
	public final List<String> mUserAnswer = new ArrayList<>();
    //子答案
	public final List<SubAnswerItem> mSubAnswerItems = new ArrayList<>();
	/**
	 * Only RIGHT, HALFRIGHT and ERROR count as checked in isChecked, and that test gates the
	 * answering methods.
	 */
	public int mAnswerState = AnswerState.NO_ANSWER;
	public String mScore;
	public String mCorrectTraceId;
	public String mCorrectRuleType;
	public String mQuestionIndex;
	/**
	 * Replaced with a new random UUID on each accepted answer call unless inputAnswer receives a
	 * non-empty id; set does not copy it.
	 */
	public String mAnswerId;
	/**
	 * In this class only checkByCorrectEngine changes it; ENGINE or LOCAL is needed for
	 * isCheckedByEngine to return true.
	 */
	public int mCorrectType = CorrectType.SELF;
	public boolean mIsExceptionQuestion;

	/**
	 * Supplied through setQuestionInfo and shared by clone; in this class it only adds the
	 * question id and category code to the reportErrorLog message.
	 */
	private QuestionInfoV2 mQuestion;

	/**
	 * 深拷贝答案
	 * @return 答案克隆
	 */
	@Override
	public UserAnswer clone() {
		// mQuestion是原答案的关联题目，不需要深拷贝
		UserAnswer userAnswer = new UserAnswer();
		userAnswer.mQuestion = mQuestion;
		userAnswer.mAnswerId = mAnswerId;
		userAnswer.mIsSkipped = mIsSkipped;
		userAnswer.mAnswerState = mAnswerState;
		userAnswer.mScore = mScore;
		userAnswer.mCorrectTraceId = mCorrectTraceId;
		userAnswer.mCorrectRuleType = mCorrectRuleType;
		userAnswer.mQuestionIndex = mQuestionIndex;
		userAnswer.mCorrectType = mCorrectType;
		userAnswer.mIsExceptionQuestion = mIsExceptionQuestion;

		if (mSubAnswerItems != null) {
			List<SubAnswerItem> subAnswerItemsTmp = new ArrayList<>();
			// Each item is cloned one by one, so the copy gets its own list filled with
			// SubAnswerItem.clone results rather than the original list.
			for (SubAnswerItem subAnswerItem : mSubAnswerItems) {
				subAnswerItemsTmp.add(subAnswerItem.clone());
			}
			userAnswer.mSubAnswerItems.clear();
			userAnswer.mSubAnswerItems.addAll(subAnswerItemsTmp);
		}

		return userAnswer;
    }

	public void setQuestionInfo(QuestionInfoV2 question) {
		mQuestion = question;
	}
	/**
	 * 描述: 是否由批改引擎判断的对错
	 * @return true 对错判断完全由引擎决定
	 */
	private boolean innerIsCheckedByEngine() {
		return mCorrectType == CorrectType.ENGINE || mCorrectType == CorrectType.LOCAL;
	}
	/**
	 * 描述: 是否由批改引擎判断的对错
	 * @return true 对错判断完全由引擎决定
	 */
	public boolean isCheckedByEngine() {
		// Both conditions must hold, so mCorrectType LOCAL with state ANSWERED_NOCHECK gives
		// false.
		return innerIsCheckedByEngine() && isChecked();
	}
	/**
	 * 描述: 重置结果状态
	 */
	public void reset() {
		// Only the skip flag, items and state are cleared; mAnswerId, mScore, mCorrectType and the
		// exception flag keep their values.
		mIsSkipped = false;
		mSubAnswerItems.clear();
		mAnswerState = AnswerState.NO_ANSWER;
	}

	/**
	 * 重置批改状态：有作答时为已作答，否则为未作答<br/>
	 */
	public void resetCheckStatus() {
		// Any item, even one with empty content, is enough to land on ANSWERED_NOCHECK; the
		// per-item mCheckStatus values written by check are left as they are.
		this.mAnswerState = AnswerState.NO_ANSWER;
		if (!ListUtils2.isEmpty(mSubAnswerItems)) {
			this.mAnswerState = AnswerState.ANSWERED_NOCHECK;
		}
	}

	/**
	 * 描述：获取做题状态
	 * 如果未作答，则返回0;
	 * 如果作答，则返回5;
	 * 如果批改后，则返回AnswerState中对应正确性状态
	 * @return 返回AnswerState中定义的状态对象
	 */
	public int getAnswerState() {
		return mAnswerState;
	}

	/**
	 * 获取用户答案文本
	 * 未作答时返回空字符串
	 * @deprecated 用 getUserAnswerList 代替
	 */
	@Deprecated
	public String getUserAnswer() {
		// The list comes fresh from getUserAnswerList, so the text conversion that mergeUserAnswer
		// may write into element 0 does not touch the stored items.
		List<String> userAnswerList = getUserAnswerList();
		if (ListUtils2.isEmpty(userAnswerList)) {
			return "";
		}
		return mergeUserAnswer(userAnswerList);
	}

	/**
	 * 获取用户答案，选项／文字等作答
	 * 如果未作答：null
	 */
	public List<String> getUserAnswerList() {
		// Returns null, not an empty list, when there are no items; item contents "A" and null
		// give ["A", ""].
		if (ListUtils2.isEmpty(mSubAnswerItems)) {
			return null;
		}
		List<String> ret = new ArrayList<>();
		for (SubAnswerItem curAnswer : mSubAnswerItems) {
			String answerStr = TextUtils.isEmpty(curAnswer.mContent) ? "" : curAnswer.mContent;
			ret.add(answerStr);
		}
		return ret;
	}


	/**
	 * 描述：是否跳过作答
	 * @return true表示已经跳过作答，false表示没有跳过作答
	 */
	public boolean isSkipped() {
		return mIsSkipped;
	}

	/**
	 * 描述：跳过作答
	 */
	public void skip() {
		// Unlike answer and inputAnswer, which only log when checked, skipping a checked answer
		// throws.
		if (isChecked()) {
			throw new IllegalStateException("已经批改，不能跳过");
		}
		this.mIsSkipped = true;
		// Items are cleared so that the skip flag is not left next to items, a combination that
		// isAnswered rejects with an exception.
		this.mSubAnswerItems.clear();
		this.mAnswerState = AnswerState.NO_ANSWER;
	}

	/**
	 * 描述: 添加作答信息
	 */
	public void answer(List<String> userAnswer) {
		// A checked answer is kept as is: the attempt is logged with a stack trace and the call
		// returns without throwing.
		if (isChecked()) {
			reportErrorLog();
			return;
		}
		// Emptiness is tested after the checked guard, so an empty list on a checked answer is
		// logged rather than rejected.
		if (ListUtils2.isEmpty(userAnswer)) {
			throw new IllegalArgumentException("userAnswer is empty");
		}
		mAnswerId = UUID.randomUUID().toString();
		this.mSubAnswerItems.clear();
		this.mSubAnswerItems.addAll(SubAnswerItem.convertToTextAnswers(userAnswer));
		this.mIsSkipped = false;
		this.mAnswerState = AnswerState.ANSWERED_NOCHECK;
	}

	/**
	 * 描述: 添加作答信息<br/>
	 *   更新mSubAnswerItem保证其顺序跟答题卡一致<br/>
	 */
	public void inputAnswer(List<SubAnswerItem> subAnswerItem) {
		if (isChecked()) {
			reportErrorLog();
			return;
		}
		mAnswerId = UUID.randomUUID().toString();
		this.mSubAnswerItems.clear();
		// A null list is accepted: the items end up empty, yet the state still becomes
		// ANSWERED_NOCHECK, so getAnswerState reports answered while isAnswered returns false.
		if (subAnswerItem != null) {
			// The caller's item objects are added by reference, so later writes to them, including
			// check status set by check, are shared.
			this.mSubAnswerItems.addAll(subAnswerItem);
		}
		this.mIsSkipped = false;
		this.mAnswerState = AnswerState.ANSWERED_NOCHECK;
	}

	private void reportErrorLog() {
		String msg = "已经批改，不能解答";
		if (mQuestion != null) {
			msg += " id = " + mQuestion.getId() + ", categoryCode = " + mQuestion.getCategoryCode();
		}
		// The Exception is built only to carry the message and a stack trace into the log; it is
		// not thrown.
		Logger2.error(TAG, "已经批改，不能解答", new Exception(msg));
	}

	/**
	 * 描述: 添加作答信息<br/>
	 *   更新mSubAnswerItem保证其顺序跟答题卡一致<br/>
	 */
	public void inputAnswer(List<SubAnswerItem> subAnswerItem, String answerId) {
		if (isChecked()) {
			reportErrorLog();
			return;
		}
		// Unlike the one-argument overload, null or empty input is rejected here.
		if (ListUtils2.isEmpty(subAnswerItem)) {
			throw new IllegalArgumentException("userAnswer is empty");
		}

		if(TextUtils.isEmpty(answerId)) {
			mAnswerId = UUID.randomUUID().toString();
		} else {
			mAnswerId = answerId;
		}

		mSubAnswerItems.clear();
		mSubAnswerItems.addAll(subAnswerItem);
		this.mIsSkipped = false;
		this.mAnswerState = AnswerState.ANSWERED_NOCHECK;
	}

	public boolean isAnsweredButNotComplete() {
		return SubAnswerItem.isAnsweredButNotComplete(mSubAnswerItems);
	}

	/**
	 * 描述: 是否已作答且作答完成。如果已作答但未答完，返回false
	 * @return
	 */
	public boolean isAnsweredAndComplete() {
		// isAnswered throws IllegalStateException if the answer is both skipped and holds items.
		return isAnswered() && !isAnsweredButNotComplete();
	}

	/**
	 * 描述: 添加作答信息
	 */
	@Deprecated
	public void answer(String userAnswer, QuestionInfoV2 question) {
		// "未作答" is handled like empty input, and both go through unAnswer, which throws on a
		// checked answer; for subjective text, split drops trailing empty parts, so a lone ";"
		// gives an empty list that answer(List) rejects.
		if (TextUtils.isEmpty(userAnswer)) {
			unAnswer();
		} else if(TextUtils.equals(userAnswer, "未作答")) {
			unAnswer();
		} else if(question.isSubjectiveQuestion()) {
			// 主观题同一填空用;分割
			answer(Arrays.asList(userAnswer.split(";")));
		} else {
			// 选择题 1 2 3; ABCD
			ArrayList<String> tmpAnswers = new ArrayList<>(userAnswer.length());
			// Each character becomes one entry, so "ABD" becomes ["A", "B", "D"].
			final int length = userAnswer.length();
			for (int i = 0; i < length; i++) {
				tmpAnswers.add(userAnswer.substring(i, i + 1));
			}
			answer(tmpAnswers);
		}
	}

	/**
	 * 描述: 取消作答
	 */
	public void unAnswer() {
		if (isChecked()) {
			throw new IllegalStateException("已经批改，不能取消解答");
		}
		this.mSubAnswerItems.clear();
		this.mIsSkipped = false;
		this.mAnswerState = AnswerState.NO_ANSWER;
	}

	/**
	 * 描述: 批改作答信息
	 * @param state 正确、部分正确、错误
	 */
	public void check(int state) {
		// Any other code, including NO_ANSWER or ANSWERED_NOCHECK, throws; there is no isChecked
		// guard, so a checked answer can be checked again and one without items can be checked.
		if (state != AnswerState.RIGHT
				&& state != AnswerState.HALFRIGHT
				&& state != AnswerState.ERROR) {
			throw new IllegalArgumentException("state != AnswerState.RIGHT && state != AnswerState.HALFRIGHT && state != AnswerState.ERROR");
		}
		if (!ListUtils2.isEmpty(mSubAnswerItems)) {
			for (SubAnswerItem subAnswerItem : mSubAnswerItems) {
				// Every item receives the same overall state; no per-item grading happens here.
				subAnswerItem.mCheckStatus = state;
			}
		}
		this.mAnswerState = state;
	}

	/**
	 * 由引擎批改
	 * @param state 对错
	 * @param correctType 引擎的类型
	 */
	public void checkByCorrectEngine(int state, int correctType) {
		// The type is stored before check validates the state, so an invalid state throws but
		// leaves the new correction type in place.
		this.mCorrectType = correctType;
		check(state);
	}

	/**
	 * 描述: 是否已经批改
	 * @return true表示已经批改，false表示没有批改
	 */
	public boolean isChecked() {
		return mAnswerState == AnswerState.RIGHT
				|| mAnswerState == AnswerState.HALFRIGHT
				|| mAnswerState == AnswerState.ERROR;
	}

	/**
	 * 描述: 是否已经批改，且批改正确
	 */
	public boolean isCheckedRight() {
		return mAnswerState == AnswerState.RIGHT;
	}

	/**
	 * 描述: 是否已经批改,且批改为半对
 	 */
	public boolean isCheckedHalfRight() {
		return mAnswerState == AnswerState.HALFRIGHT;
	}

	/**
	 * 描述: 是否已经批改，且批改为错题
	 */
	public boolean isCheckedError() {
		return mAnswerState == AnswerState.ERROR;
	}

	/**
	 * 描述: 是否已作答
	 * @return true表示已经作答，false表示没有作答
	 */
	public boolean isAnswered() {
		// Items together with the skip flag throw instead of returning a value.
		if (!ListUtils2.isEmpty(mSubAnswerItems) &&  mIsSkipped) {
			throw new IllegalStateException("!TextUtils.isEmpty(mUserAnswer) && mIsSkipped");
		}

		if (ListUtils2.isEmpty(mSubAnswerItems)) {
			return false;
		}

		// One item that SubAnswerItem.isEmptyAnswer does not reject is enough; three items where
		// only the second has content give true.
		for (SubAnswerItem mSubAnswerItem : mSubAnswerItems) {
			if (!SubAnswerItem.isEmptyAnswer(mSubAnswerItem)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 将一个UserAnswer的数据合并到此UserAnswer里<br/>
	 * 会覆盖与answer重复的数据<br/>
	 */
	public void set(UserAnswer answer) {
		if (answer == null) {
			return;
		}
		// Only the skip flag, state and items are taken over; mAnswerId, mScore, mCorrectType and
		// the question stay, and the items are shared by reference with the source.
		this.mIsSkipped = answer.mIsSkipped;
		this.mAnswerState = answer.mAnswerState;
		this.mSubAnswerItems.clear();
		this.mSubAnswerItems.addAll(answer.mSubAnswerItems);
	}

	/**
	 * 是否图片解答
	 * @return true 是图片解答；false 非图片解答
	 */
	public boolean isPictureAnswer() {
		return isPictureAnswers(mSubAnswerItems);
	}

	/**
	 * 是否图片解答
	 * @param subAnswerItems 答案集合
	 * @return true 是图片解答；false 非图片解答
	 */
	public static boolean isPictureAnswers(List<SubAnswerItem> subAnswerItems) {
		if (ListUtils2.isEmpty(subAnswerItems)) {
			return false;
		}
		for (SubAnswerItem subAnswerItem : subAnswerItems) {
			// A single URL or LATEX item among others makes the whole answer count as a picture
			// answer.
			if (subAnswerItem.mType == SubAnswerItemType.URL
					|| subAnswerItem.mType == SubAnswerItemType.LATEX) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 描述：是否异常答案
	 * @return true表示异常，false表示正常
	 */
	public boolean isExceptionQuestion() {
		return mIsExceptionQuestion;
	}

	/**
	 * 描述：标识为异常问题
	 * @param mIsExceptionQuestion Boolean值
	 */
	public void setExceptionQuestion(boolean mIsExceptionQuestion) {
		this.mIsExceptionQuestion = mIsExceptionQuestion;
	}

	/**
	 * 描述：重置忽略质检问题
	 */
	public void resetExceptionQuestion() {
		mIsExceptionQuestion = false;
	}

	/**
	 * 不使用分隔符合并用户答案列表
	 * @param answerList 用户答案List
	 * @return 合并用户答案后的字符串
	 */
	@Deprecated
	public static String mergeUserAnswer(List<String> answerList) {
		return mergeUserAnswer(answerList, "");
	}

	/**
	 * 合并用户答案列表
	 * @param userAnswerList 用户答案集合
	 * @param separator 用以分隔答案条目的分隔符
	 * @return 合并用户答案后的字符串
	 * @deprecated 使用 {@link #buildChoiceResult(QuestionInfoV2, List)} 构建选择题的结构。
	 */
	@Deprecated
	public static String mergeUserAnswer(List<String> userAnswerList, String separator) {
		if (ListUtils2.isEmpty(userAnswerList)) {
			return "";
		}

		// 只有单个答案时转换判断题答案文本
		if (userAnswerList.size() == 1) {
			// This writes back into the caller's list, so a one-element list must support set, and
			// the caller sees the converted entry afterwards.
			userAnswerList.set(0, QuestionOptimizer.changeJudgementAnswerTxt(userAnswerList.get(0)));
		}

		// Entries are joined in list order: ["A", "C"] with "" gives "AC", and ["x", "y"] with ";"
		// gives "x;y".
		return TextUtils.join(separator, userAnswerList);
	}

	/**
	 * 生成选择题的结果串
	 * @param question 所属的问题，用来判断是否是主观题
	 * @param answers 用户答案的有比较递进顺序的 list
	 * @return 生成的对应结构的结果串
	 */
	public static String buildChoiceResult(QuestionInfoV2 question, List<String> answers) {
		// The ";" separator matches the split in resolveUserAnswer and answer(String,
		// QuestionInfoV2), so subjective text splits back into the same entries; choice answers
		// are split back per character.
		if (question.isSubjectiveQuestion()) {
			return mergeUserAnswer(answers, ";");
        }

        return mergeUserAnswer(answers, "");
    }

	/**
	 * 描述：构建选择题的显示文本描述
	 * 构建生成选择题的结果串，用对应的结构来表示答案
	 * @param question 所属问题信息
	 * @param userAnswer 用户答案
	 * @see #buildChoiceResult(QuestionInfoV2, List)
	 * @return 构建好的用户答案文本
	 */
	public static String buildChoiceResult(QuestionInfoV2 question, UserAnswer userAnswer) {
		// An answer without items makes getUserAnswerList return null, and the result is "".
		return buildChoiceResult(question, userAnswer.getUserAnswerList());
	}

	/**
	 * 描述：解析用户作答答案串
	 * @param question 所具属问题的信息
	 * @param userAnswer 用户的作答答案。类似于“甲;ac;3”的形式。
	 * @return 解析好用户的作答列表
	 */
	public static List<String> resolveUserAnswer(QuestionInfoV2 question, String userAnswer) {
		// Trimming first makes whitespace-only input, or "未作答" with surrounding spaces, count as
		// unanswered and return an empty list.
		userAnswer = userAnswer.trim();
		if (!TextUtils.isEmpty(userAnswer) && !"未作答".equals(userAnswer)) {
            List<String> answers;
        if (question.isSubjectiveQuestion()) {
            // Arrays.asList returns a fixed-size list, so entries cannot be added to or removed
            // from a subjective result, unlike the ArrayLists of the other branches.
            answers = Arrays.asList(userAnswer.split(";"));
        } else {
            // 选择题 1 2 3 等 或者 ABCD
            answers = new ArrayList<>(userAnswer.length());
            final int len = userAnswer.length();
            // "AC" gives ["A", "C"].
            for (int i = 0; i < len; i++) {
                answers.add(userAnswer.substring(i, i + 1));
            }
        }
        return answers;
        }

		return new ArrayList<>();
	}

	/**
	 * 空实现，保留接口
	 */
	public void setBlankCount(int blankCount) {
	}
}
