/*
 * Carries the fields of a correction feedback request as public mutable fields with no logic of
 * its own, alongside nested shapes for a corrected sub-item and for extra subject and grade
 * details, plus the topic type codes.
 */
package com.iflytek.cbg.aistudy.http.requestbean;

import java.util.List;

public class CorrectFeedbackRequestBean
{
	public String sn;
	public String userId;
	public String topicId;
	public int topicType;
	public int correctType;
	public int correctStatus;
	/**
	 * The deprecated lists sit beside subItems, which holds plain strings rather than
	 * CorrectSubItem objects.
	 */
	@Deprecated
	public List<String> imageUrls;
	public String wholeScore;
	public String traceId;
	public List<String> subItems;

	@Deprecated
	public List<String> rightAnswers;
	@Deprecated
	public List<String> subScores;
	@Deprecated
	public List<String> recognizeContents;

	public String sourceCode;
	public String sourceName;
	public String ext;

	public interface TopicType
	{
		int UNKNOW = 0;      //未知
		int FILLBLANK = 1;   //填空
		int SUBJECTIVE = 2;  //主观
	}

	public static class CorrectSubItem
	{
		public String imageUrl;
		public String rightAnswer;
		public String showRightAnswer;
		public String subScore;
		public String recognizeContent;
		public String recognizeTraceId;
		public int recognizeType;
	}

	public static class Extern
	{
		public String subjectCode;
		public String gradeCode;
		public boolean isV2;
		public String phaseCode;
		public String correctRule;
	}
}
