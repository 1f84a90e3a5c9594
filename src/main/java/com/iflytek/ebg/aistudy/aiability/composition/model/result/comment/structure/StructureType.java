package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.structure;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.structure.dimension.StructureRigorDimension;

import java.io.Serializable;

/**
 * 结构
 */

public class StructureType implements Serializable {
	/**
	 * 结构总评
	 */
	@SerializedName("judgements")
	public String judgements;

	/**
	 * 结构评分
	 */
	@SerializedName("score")
	public String score;

	/**
	 * 结构建议
	 */
	@SerializedName("suggestion")
	public String suggestion;

	/**
	 * 结构严谨维度
	 */
	@SerializedName("structure_rigor")
	public StructureRigorDimension structureRigor;
}
