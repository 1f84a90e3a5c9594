package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 语言流畅
 */

public class ExpressionLanguageFluencyDimension implements Serializable {
	/**
	 * 识别结果
	 */
	@SerializedName("recog")
	public ExpressionLanguageFluencyDimensionRecognizeResult recog;
}
