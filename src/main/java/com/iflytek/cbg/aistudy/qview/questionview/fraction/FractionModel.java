/*
 * Holds a mixed number as three strings, integer, numerator and denominator, and converts between
 * that model, a slash text form and LaTeX. parse reads text such as "2|3/4", format writes the
 * same form back, and generatorLatex renders the \frac form; no field is checked to be numeric.
 */
package com.iflytek.cbg.aistudy.qview.questionview.fraction;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分数模型
 */
public class FractionModel {
    public String mInteger;                     //整数
    public String mMolecule;                    //分子
    public String mDenominator;                 //分母

    public static FractionModel parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        FractionModel model = new FractionModel();

        // Splitting at "/" takes the denominator from the second piece; any later pieces are
        // ignored, so "1/2/3" gives denominator "2".
        String[] vs = TextUtils.split(text, "/");
        if (vs == null || vs.length <= 1) {
            // No slash: the whole text, e.g. "5", is the integer and the fraction fields stay
            // null.
            model.mInteger = text;
        } else {
            model.mDenominator = vs[1];

            //继续查找|符号，如果没有则直接是分子
            String devide = vs[0];
            // The "|" is escaped because the split pattern is a regex; "2|3" gives integer "2" and
            // numerator "3", while "3" alone becomes the numerator.
            vs = TextUtils.split(devide, "\\|");
            if (vs == null || vs.length != 2) {
                model.mMolecule = devide;
            } else {
                model.mInteger = vs[0];
                model.mMolecule = vs[1];
            }
        }

        return model;
    }

    /**
     * Inverse of parse. The "|" follows the integer only when it is non-empty, and the "/" is always
     * written, so integer "2" with 3/4 gives "2|3/4", and no integer gives "3/4". With no fraction part, only mInteger
     * is returned, which may be null.
     */
    public String format() {
        if (TextUtils.isEmpty(mMolecule) && TextUtils.isEmpty(mDenominator)) {
            return mInteger;
        } else {
            StringBuilder sb = new StringBuilder();

            List<String> separtors = new ArrayList<>();
            List<String> vs = new ArrayList<>();

            vs.add(mInteger == null ? "" : mInteger);
            vs.add(mMolecule == null ? "" : mMolecule);
            vs.add(mDenominator == null ? "" : mDenominator);

            separtors.add("|");
            separtors.add("/");

            for (int i = 0; i < vs.size(); i++) {
                String v = vs.get(i);
                sb.append(v);

                String separtor = "";
                // Index 2 gets no separator because only two exist; an empty numerator with
                // denominator "4" writes "/4", which parse reads back as numerator "" and
                // denominator "4".
                if ((i == 1 || !TextUtils.isEmpty(v)) && i < separtors.size()) {
                    separtor = separtors.get(i);
                }
                sb.append(separtor);
            }

            return sb.toString();
        }
    }

    public String generatorLatex() {
        if (TextUtils.isEmpty(mMolecule) && TextUtils.isEmpty(mDenominator)) {
            return mInteger;
        } else {
            // Integer "2", numerator "3", denominator "4" gives 2\frac{3}{4}; without an integer
            // the prefix is empty.
            return String.format("%s\\frac{%s}{%s}", mInteger == null ? "" : mInteger, mMolecule, mDenominator);
        }
    }

    @Override
    public String toString() {
        return "FractionModel{" +
                "mInteger='" + mInteger + '\'' +
                ", mMolecule='" + mMolecule + '\'' +
                ", mDenominator='" + mDenominator + '\'' +
                '}';
    }
}
