package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension.ExpressionBasicDimension;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension.ExpressionLanguageFluencyDimension;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension.ExpressionStyleConformDimension;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension.ExpressionWrittenNormDimension;

import java.io.Serializable;

/**
 * 表达
 */

public class ExpressionType implements Serializable{

	/**
	 * 表达总评
	 */
	@SerializedName("judgements")
	public String judgements;

	/**
	 * 表达评分
	 */
	@SerializedName("score")
	public String score;

	/**
	 * 表达建议
	 */
	@SerializedName("suggestion")
	public String suggestion;

	/**
	 * 基本表达维度
	 */
	@SerializedName("basic_expression")
	public ExpressionBasicDimension basicExpression;

	/**
	 * 语言流畅
	 */
	@SerializedName("language_fluency")
	public ExpressionLanguageFluencyDimension languageFluency;

	/**
	 * 书面规范维度
	 */
	@SerializedName("written_norm")
	public ExpressionWrittenNormDimension writtenNorm;

	/**
	 * 风格贴切维度
	 */
	@SerializedName("style_conform")
	public ExpressionStyleConformDimension styleConform;

}
