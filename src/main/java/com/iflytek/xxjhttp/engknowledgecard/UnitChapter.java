/*
 * Serializable chapter list for one unit, keyed by both numeric and unified book and unit IDs.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import com.iflytek.cbg.common.util.ListUtils2;

import java.io.Serializable;
import java.util.List;

public class UnitChapter implements Serializable {

    public int bookId;
    public int unitId;
    public String unifyBookId;
    public String unifyUnitId;
    public List<ChapterBean> chapterList;

    /**
     * A unit with no chapters is treated as invalid.
     */
    public boolean isInvalid(){
        return ListUtils2.isEmpty(chapterList);
    }

}
