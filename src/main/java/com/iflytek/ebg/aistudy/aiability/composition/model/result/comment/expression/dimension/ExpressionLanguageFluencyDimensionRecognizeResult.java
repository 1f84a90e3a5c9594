package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 识别结果
 */

public class ExpressionLanguageFluencyDimensionRecognizeResult implements Serializable {
	/**
	 * 评分等级
	 */
	@SerializedName("grade")
	public String grade;
}
