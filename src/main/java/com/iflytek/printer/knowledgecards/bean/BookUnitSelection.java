/*
 * Adds a public selected flag and public references to a UnifyBookUnit and a UnitChapter on top of
 * UnifyBookUnit.
 */
package com.iflytek.printer.knowledgecards.bean;

import com.iflytek.xxjhttp.engknowledgecard.UnifyBookUnit;
import com.iflytek.xxjhttp.engknowledgecard.UnitChapter;

public class BookUnitSelection extends UnifyBookUnit {
    public boolean selected;

    public UnifyBookUnit bookUnit;

    public UnitChapter chapter;
}
