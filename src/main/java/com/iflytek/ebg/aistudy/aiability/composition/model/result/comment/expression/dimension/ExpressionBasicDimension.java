package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 基本表达维度
 */

public class ExpressionBasicDimension implements Serializable {
	/**
	 * 识别结果
	 */
	@SerializedName("recog")
	public ExpressionBasicDimensionRecognizeResult recog;
}
