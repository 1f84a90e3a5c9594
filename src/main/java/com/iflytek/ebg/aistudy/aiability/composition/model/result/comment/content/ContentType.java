package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.content;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.content.dimension.ContentDimension;

import java.io.Serializable;

/**
 * 内容
 */

public class ContentType implements Serializable{
	/**
	 * 内容总评
	 */
	@SerializedName("judgements")
	public String judgements;

	/**
	 * 内容评分
	 */
	@SerializedName("score")
	public String score;

	/**
	 * 内容建议
	 */
	@SerializedName("suggestion")
	public String suggestion;

	/**
	 * 情感类型维度
	 */
	@SerializedName("emotion_type")
	public ContentDimension emotionType;

	/**
	 * 心理健康维度
	 */
	@SerializedName("mental_health")
	public ContentDimension mentalHealth;

	/**
	 * 内容丰富
	 */
	@SerializedName("content_rich")
	public ContentDimension contentRich;

	/**
	 * 切合主题
	 */
	@SerializedName("in_line_with_the_topic")
	public ContentDimension inLineWithTheTopic;

}
