/*
 * Holds the lists for filtering poems: grades, dynasties, poets, types and tags. Each list maps to
 * a JSON key through SerializedName, and toString prints every list on its own labelled line.
 */
package com.iflytek.xxjhttp.poetryworld;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 古诗词分类model
 */

public class PoetryTypesModel implements Serializable {
    /**
     * Each SerializedName key matches its field name, so a field can be renamed without changing
     * the JSON key it reads.
     */
    @SerializedName("grades")
    public ArrayList<String> grades; //学段
    @SerializedName("dynasties")
    public ArrayList<String> dynasties;//朝代
    @SerializedName("poets")
    public ArrayList<String> poets;//诗人
    @SerializedName("types")
    public ArrayList<String> types;//分类
    @SerializedName("tags")
    public ArrayList<String> tags;//标签


    /**
     * Output looks like "grades: [a, b]" then a newline for each list, with no newline after tags;
     * a null list prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("grades: ")
                .append(grades)
                .append("\n")
                .append("dynasties: ")
                .append(dynasties)
                .append("\n")
                .append("poets: ")
                .append(poets)
                .append("\n")
                .append("types: ")
                .append(types)
                .append("\n")
                .append("tags: ")
                .append(tags);
        return result.toString();
    }
}
