package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.development;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.development.dimension.DevelopmentLiteraryTalentDimension;

import java.io.Serializable;

/**
 *  发展
 */

public class DevelopmentType implements Serializable{
	/**
	 * 文采总评
	 */
	@SerializedName("judgements")
	public String judgements;

	/**
	 * 文采评分
	 */
	@SerializedName("score")
	public String score;

	/**
	 * 文采建议
	 */
	@SerializedName("suggestion")
	public String suggestion;

	/**
	 * 文采天赋维度
	 */
	@SerializedName("literary_talent")
	public DevelopmentLiteraryTalentDimension literaryTalentDimension;

}
