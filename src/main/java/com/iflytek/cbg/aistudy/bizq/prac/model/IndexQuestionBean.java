/*
 * Plain holder pairing one question with its state and index, with public fields.
 */
package com.iflytek.cbg.aistudy.bizq.prac.model;

import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public class IndexQuestionBean
{

	public QuestionInfoV2 mQuestion;
	public IAiQuestionState mQuestionState;
	public int mIndex;

	public IndexQuestionBean()
	{
	}
}
