package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.development.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文采天赋维度
 */

public class DevelopmentLiteraryTalentDimension implements Serializable {
	/**
	 * 识别结果
	 */
	@SerializedName("recog")
	public DevelopmentLiteraryTalentDimensionRecognizeResult recog;
}
