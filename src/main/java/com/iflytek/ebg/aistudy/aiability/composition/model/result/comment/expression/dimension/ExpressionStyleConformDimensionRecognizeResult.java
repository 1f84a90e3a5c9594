package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 识别结果
 */

public class ExpressionStyleConformDimensionRecognizeResult implements Serializable {
	/**
	 * 文体风格
	 */
	@SerializedName("pred_style")
	public String predStyle;

	/**
	 * 评分等级
	 */
	@SerializedName("grade")
	public String grade;
}
