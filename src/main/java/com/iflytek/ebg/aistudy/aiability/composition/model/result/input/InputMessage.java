/*
 * A Gson-mapped bean whose four String fields take the JSON keys seg_doc, prompt_id, essay_style
 * and grade; it has no logic.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.input;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 输入消息
 */
public class InputMessage implements Serializable{
	@SerializedName("seg_doc")
	public String segDoc;

	@SerializedName("prompt_id")
	public String promptId;

	@SerializedName("essay_style")
	public String essayStyle;

	@SerializedName("grade")
	public String grade;
}
