package com.iflytek.elpmobile.framework.ui.widget.keyboard.escape;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the LaTeX of a recognized or typed math answer into plain answer text: spaces are
 * compacted as TextEscaper does, \left and \right are dropped, the common operator commands become
 * their characters (\times ×, \div ÷, \cdot ·, \pm ±, \leq ≤, \geq ≥, \neq ≠, \le, \ge, \ne), and a
 * simple fraction \frac{a}{b} (no braces inside) becomes a/b. For example "\frac{1}{2} \times 4"
 * gives "1/2×4". Null or empty input gives "".
 */
public class LatexConverter {

    private static final Pattern SIMPLE_FRACTION = Pattern.compile("\\\\d?frac\\{([^{}]*)\\}\\{([^{}]*)\\}");

    private static final String[][] SYMBOLS = {
            {"\\times", "×"}, {"\\div", "÷"}, {"\\cdot", "·"}, {"\\pm", "±"},
            {"\\leq", "≤"}, {"\\geq", "≥"}, {"\\neq", "≠"}, {"\\le", "≤"}, {"\\ge", "≥"}, {"\\ne", "≠"},
    };

    public static String convert(String latex) {
        if (TextUtils.isEmpty(latex)) {
            return "";
        }
        String text = TextEscaper.compactSpaces(latex);
        text = text.replace("\\left", "").replace("\\right", "");
        for (String[] symbol : SYMBOLS) {
            text = text.replace(symbol[0], symbol[1]);
        }
        Matcher matcher = SIMPLE_FRACTION.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(matcher.group(1) + "/" + matcher.group(2)));
        }
        matcher.appendTail(sb);
        return sb.toString().trim();
    }
}
