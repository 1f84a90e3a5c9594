package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.structure.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 结构严谨维度
 */

public class StructureRigorDimension implements Serializable {
	/**
	 * 识别结果
	 */
	@SerializedName("recog")
	public StructureRigorDimensionRecognizeResult recog;
}
