package com.iflytek.ebg.aistudy.utils;

/**
 * Option marks: a zero-based option position as its letter, 0 -> "A", 1 -> "B", ... 25 -> "Z",
 * then "AA", "AB", ... as in spreadsheet columns. A negative position gives "".
 */
public class NumberToCharUtils {

    public static String numToLetter(int num) {
        if (num < 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int n = num + 1;
        while (n > 0) {
            int rem = (n - 1) % 26;
            sb.insert(0, (char) ('A' + rem));
            n = (n - 1) / 26;
        }
        return sb.toString();
    }
}
