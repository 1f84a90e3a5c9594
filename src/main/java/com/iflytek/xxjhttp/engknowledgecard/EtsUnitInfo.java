/*
 * Serializable unit record read from the "ets" key of UnifyBookUnit; its unitName and unitTitle
 * replace the unit's own when ETS display is requested.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import java.io.Serializable;

public class EtsUnitInfo implements Serializable {
    public int unitId;
    public String unitName;
    public String unitTitle;
    public String bookId;
    public String bookName;
    public String royalty;
    public String royaltyCode;
    public String grade;
    public String gradeCode;
    public String book;
    public String semester;
    public String semesterCode;
    public String collectionId;
}
