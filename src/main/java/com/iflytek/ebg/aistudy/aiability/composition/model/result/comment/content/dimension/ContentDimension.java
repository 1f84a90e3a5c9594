package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.content.dimension;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 评分维度
 */

public class ContentDimension implements Serializable{
	/**
	 * 对内容的识别结果
	 */
	@SerializedName("recog")
	public Recog recog;


	/**
	 * 识别结果
	 */
	public static class Recog implements Serializable{
		/**
		 * 评分等级
		 */
		@SerializedName("grade")
		public String grade;
	}


}
