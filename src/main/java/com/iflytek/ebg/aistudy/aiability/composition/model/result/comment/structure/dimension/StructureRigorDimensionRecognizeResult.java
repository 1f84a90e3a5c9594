package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.structure.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 识别结果
 */

public class StructureRigorDimensionRecognizeResult implements Serializable {
	/**
	 * 评分等级
	 */
	@SerializedName("grade")
	public String grade;
}
