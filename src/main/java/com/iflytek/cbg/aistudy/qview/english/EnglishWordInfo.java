/*
 * Holds one word and whether it is currently checked, read by the tag adapters.
 */
package com.iflytek.cbg.aistudy.qview.english;

public class EnglishWordInfo {
    public String word;
    public boolean isChecked = false;
}
