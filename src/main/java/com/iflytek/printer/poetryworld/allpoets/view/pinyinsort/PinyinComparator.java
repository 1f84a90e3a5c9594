/*
 * Orders poets by initial only, with "#" first and "@" last. Poets that share an initial compare
 * equal, so their relative order depends on the sort used.
 */
package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

import com.iflytek.printer.poetryworld.allpoets.model.Poet;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        Poet s1 = (Poet) lhs;
        Poet s2 = (Poet) rhs;

        return compareLetters(s1, s2);
    }

    // "#" sorts before the letters, "@" after them
    public int compareLetters(Poet s1, Poet s2) {
        if (s1.getInitial().equals(s2.getInitial())) {
            return 0;
        } else if (s1.getInitial().equals("@") || s2.getInitial().equals("#")) {
            return 1;
        } else if (s1.getInitial().equals("#") || s2.getInitial().equals("@")) {
            return -1;
        } else {
            return s1.getInitial().compareTo(s2.getInitial());
        }
    }
}
