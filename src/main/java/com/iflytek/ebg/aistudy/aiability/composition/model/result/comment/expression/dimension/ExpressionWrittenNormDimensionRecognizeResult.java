package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 识别结果
 */

public class ExpressionWrittenNormDimensionRecognizeResult implements Serializable {
	/**
	 * 题目格式评分等级
	 */
	@SerializedName("title_grade")
	public String titleGrade;

	/**
	 * 段落格式评分等级
	 */
	@SerializedName("para_grade")
	public String prarGrade;

	/**
	 * 标点符号使用评分等级
	 */
	@SerializedName("puncs_grade")
	public String puncGrade;

	/**
	 * 文体格式评分等级
	 */
	@SerializedName("style_grade")
	public String styleGrade;

	/**
	 * 修订信息
	 */
	@SerializedName("info_word_norm")
	public List<String> infoWordNorm;

	/**
	 * 字词规范评分等级
	 */
	@SerializedName("word_norm_grade")
	public String wordNormGrade;

	/**
	 *  评分等级
	 */
	@SerializedName("grade")
	public String grade;
}
