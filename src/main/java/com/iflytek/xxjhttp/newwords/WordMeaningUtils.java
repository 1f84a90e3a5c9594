/*
 * Helpers for word meanings: comparing two meaning lists, joining them into display text, cutting
 * a short summary, and detecting phrase queries. Each method is static and stateless, and each
 * takes the WordMeaning lists as given without changing them.
 */
package com.iflytek.xxjhttp.newwords;

import android.text.TextUtils;

import com.iflytek.common.util.collection.CollectionUtils;

import java.util.List;

public class WordMeaningUtils {

    /**
     * 释义类型、释义内容都一样才算一样
     */
    public static boolean isWordMeaningCorrect(List<WordMeaning> list1, List<WordMeaning> list2){
        // Two empty or null lists count as not matching, so a word with no meanings never passes
        // the check.
        if(CollectionUtils.isEmpty(list1) && CollectionUtils.isEmpty(list2)){
            return false;
        }
        if(CollectionUtils.size(list1) != CollectionUtils.size(list2)){
            return false;
        }

        for(int i = 0; i < CollectionUtils.size(list1); i++){
            WordMeaning wm1 = list1.get(i);
            WordMeaning wm2 = list2.get(i);
            // Entries are compared in order by WordMeaning.equals, so the same meanings in a
            // different order do not match.
            if(wm1 == null || !wm1.equals(wm2)){
                return false;
            }
        }
        return true;
    }

    public static String getWordMeaningText(List<WordMeaning> words){
        if(words == null || words.isEmpty()){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for(WordMeaning wordMeaning : words){
            if(!TextUtils.isEmpty(sb)){
                sb.append("   ");
            }
            // Kind and meaning are appended with no gap between them, and entries are separated by
            // three spaces.
            sb.append(wordMeaning.kind).append(wordMeaning.meaning);
        }
        return sb.toString();
    }

    public static String getSimpleWordMean(List<WordMeaning> meanings, int count){
        if(meanings == null || meanings.isEmpty()){
            return "";
        }
        StringBuilder becomeFamous = new StringBuilder();
        for(int i = 0; i < CollectionUtils.size(meanings); i++){
            WordMeaning mean = meanings.get(i);
            if(!TextUtils.isEmpty(becomeFamous)){
                becomeFamous.append(" ");
            }
            // The full-width semicolon is turned into ';' only so the two kinds can be counted
            // together.
            String meaning = mean.meaning.replace("﹔", ";");
            if(meaning.lastIndexOf(";") != meaning.indexOf(";")){
                // With two or more semicolons, only the text before the second one is kept: for
                // "a;b;c", the first ';' is at 1 and the next is at 3, so "a;b" is appended;
                // otherwise the unaltered meaning is used.
                becomeFamous.append(meaning, 0, meaning.indexOf(";", meaning.indexOf(";") + 1));
            }else{
                becomeFamous.append(mean.meaning);
            }
            // A count of zero or less means no limit; with count 2 the loop stops after the second
            // meaning.
            if(count > 0 && i >= count - 1){
                break;
            }
        }
        return becomeFamous.toString();
    }

    public static boolean isPhaseWord(String query){
        if(TextUtils.isEmpty(query)){
            return false;
        }
        // Trimming first means leading or trailing spaces alone never make a query a phrase.
        query = query.trim();
        return query.contains(" ");
    }
}
