package com.iflytek.ebg.aistudy.aiability.composition.model.result.comment;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.content.ContentType;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.development.DevelopmentType;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.expression.ExpressionType;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.comment.structure.StructureType;

import java.io.Serializable;

/**
 * 评价
 */
public class Comment implements Serializable {

    /**
     * 全文点评段尾语(string)
     */
    @SerializedName(value = "overall_comment_tail")
    public String overAllCommentTail;

    /**
     * 全文点评正文(string)
     */
    @SerializedName(value = "overall_comment_content")
    public String overAllCommentContent;

    /**
     * 全文点评段头语(string)
     */
    @SerializedName(value = "overall_comment_head")
    public String overAllCommentHead;

    /**
     * 表达
     */
    @SerializedName(value = "expression")
    public ExpressionType expression;

    /**
     * 结构
     */
    @SerializedName(value = "structure")
    public StructureType structure;

    /**
     * 内容
     */
    @SerializedName(value = "content")
    public ContentType content;


    /**
     * 发展
     */
    @SerializedName(value = "development")
    public DevelopmentType development;
}
