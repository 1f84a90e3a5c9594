/*
 * Serializable payload that pairs a book's unit list with that book's BookDetail.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import java.io.Serializable;
import java.util.List;

public class UnifyBookUnitListResp implements Serializable {
    /**
     * 单元列表
     */
    public List<UnifyBookUnit> unitList;
    public BookDetail book;
}
