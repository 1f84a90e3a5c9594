package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 书面规范维度
 */

public class ExpressionWrittenNormDimension implements Serializable {
	/**
	 * 识别结果
	 */
	@SerializedName("recog")
	public ExpressionWrittenNormDimensionRecognizeResult recog;
}
