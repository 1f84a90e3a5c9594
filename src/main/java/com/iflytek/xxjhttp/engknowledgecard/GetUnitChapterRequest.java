/*
 * Serializable request body that identifies a unit both by unified string IDs and by numeric book
 * and unit IDs, together with grade and phase codes.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import java.io.Serializable;

public class GetUnitChapterRequest implements Serializable {

    /**
     * 统一教材ID
     */
    public String unifyBookId;
    /**
     * 统一单元ID
     */
    public String unifyUnitId;
    /**
     * 年级Code
     */
    public String gradeCode;
    /**
     * 教育阶段Code
     */
    public String phaseCode;
    /**
     * 教材Id
     */
    public int bookId;
    /**
     * 教材单元ID
     */
    public int unitId;

}
