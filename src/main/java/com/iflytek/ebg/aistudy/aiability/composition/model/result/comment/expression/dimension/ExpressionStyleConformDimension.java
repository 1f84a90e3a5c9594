package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 风格贴切维度
 */

public class ExpressionStyleConformDimension implements Serializable {
	/**
	 * 识别结果
	 */
	@SerializedName("recog")
	public ExpressionStyleConformDimensionRecognizeResult recog;
}
