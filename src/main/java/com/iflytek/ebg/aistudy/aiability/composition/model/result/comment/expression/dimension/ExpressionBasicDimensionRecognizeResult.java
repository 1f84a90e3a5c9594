package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 识别结果
 */

public class ExpressionBasicDimensionRecognizeResult implements Serializable {
	/**
	 * 句型评分等级
	 */
	@SerializedName("sentence_pattern_grade")
	public String sentencePatternGrade;

	/**
	 * 词汇使用评分等级
	 */
	@SerializedName("word_use_grade")
	public String wordUseGrade;

	/**
	 * 评分等级
	 */
	@SerializedName("grade")
	public String grade;
}
