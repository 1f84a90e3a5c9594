/*
 * Serializable request that records the playing of one resource. It carries the anchor, the
 * resource id and its type, plus phase, grade, subject and chapter codes. The type is
 * RES_TYPE_VIDEO or RES_TYPE_CARD.
 */
package com.iflytek.cbg.aistudy.bizq.analysisvideo.model;

import java.io.Serializable;

/**
 * 保存微课视频、知识卡片的播放记录
 */
public class InsertWeikeRecordRequest implements Serializable {

    /**
     * 视频
     */
    public static final int RES_TYPE_VIDEO = 1;

    /**
     * 知识卡片
     */
    public static final int RES_TYPE_CARD = 2;

    public String anchorId;

    /**
     * 播放资源ID
     */
    public String resourceId;

    public String phaseCode;

    public String gradeCode;

    public String subjectCode;

    /**
     * 1 视频
     * 2 知识卡片
     */
    public int resourceType;

    public String chapterCode;
}
