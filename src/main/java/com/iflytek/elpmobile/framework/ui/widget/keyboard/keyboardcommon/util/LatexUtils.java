/*
 * Rewrites LaTeX text in two ways: escape doubles backslashes, escapes single quotes and turns
 * spaces into escaped spaces, while normalizeFormula moves formula LaTeX toward plain text.
 * normalizeFormula returns its input unchanged when isPlainText finds no backslash, caret or
 * "_{}". Otherwise it runs fixed passes in order, each on the result of the one before:
 * unwrapOperatorName for names written as \operatorname{...}, stripCommand for names written as
 * backslash commands, replaceRegex for \left and \right brackets, and a last pass that turns
 * escaped spaces into spaces.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util;

import android.text.TextUtils;

public class LatexUtils {

    /**
     * Null gives an empty string. Backslashes are doubled first so that the backslashes added by
     * the later steps are not doubled again.
     */
    public static String escape(String text) {
        if(text == null)
            return "";
        text = text.replace("\\", "\\\\");
        text = text.replace("'", "\\'");
        // After doubling, an original "\ " still ends in "\ "; swapping it for the U+FF67 marker
        // keeps its space from being escaped a second time, and the marker turns back into "\ " at
        // the end. Example: "a\ b" becomes "a\\ b", while "a b" becomes "a\ b".
        text = text.replace("\\ ", "\uFF67");
        // Both the ASCII space and the full-width ideographic space become "\ ".
        text = text.replace(" ", "\\ ").replace("　", "\\ ");
        text = text.replace("\uFF67", "\\ ");
        return text;
    }

    public static String normalizeFormula(String latex) {
        // Null or empty input counts as plain text, so null comes back as null.
        if (isPlainText(latex)) {
            return latex;
        } else {
            String regex0 = "arcsinh";
            String regex1 = "arccosh";
            String regex2 = "arccoth";
            String regex3 = "arctanh";
            String regex4 = "arccot";
            String regex5 = "arcoth";
            String regex6 = "arsinh";
            String regex7 = "cotan";
            String regex8 = "cotanh";
            String regex9 = "arcosh";
            String regex10 = "artanh";
            String regex11 = "sech";
            String regex12 = "csch";
            String regex13 = "acosh";
            String regex14 = "atanh";
            String regex15 = "acoth";
            String regex16 = "arcsin";
            String regex17 = "arccos";
            String regex18 = "arctan";
            String regex19 = "sinh";
            String regex20 = "cosh";
            String regex21 = "tanh";
            String regex22 = "coth";
            String regex23 = "asinh";
            String regex24 = "asin";
            String regex25 = "acos";
            String regex26 = "atan";
            String regex27 = "sin";
            String regex28 = "cos";
            String regex29 = "tan";
            String regex30 = "cot";
            String regex31 = "realmax";
            String regex32 = "realmin";
            String regex33 = "sec";
            String regex34 = "csc";
            String regex35 = "log";
            String regex36 = "ln";
            String regex37 = "lg";
            String regex38 = "min";
            String regex39 = "max";
            String regex40 = "det";
            String regex41 = "inf";
            String regex42 = "arg";
            String regex43 = "exp";
            String regex44 = "Pr";
            String regex45 = "sup";
            String regex46 = "lim";
            String regex47 = "hom";
            // Names from arcsinh to csch are only unwrapped from \operatorname{...}, and the rest
            // only lose their leading backslash. Example: "\operatorname{sech}x+\sin x" ends as
            // "sechx+sinx".
            latex = unwrapOperatorName(latex, regex0);
            latex = unwrapOperatorName(latex, regex1);
            latex = unwrapOperatorName(latex, regex2);
            latex = unwrapOperatorName(latex, regex3);
            latex = unwrapOperatorName(latex, regex4);
            latex = unwrapOperatorName(latex, regex5);
            latex = unwrapOperatorName(latex, regex6);
            latex = unwrapOperatorName(latex, regex7);
            latex = unwrapOperatorName(latex, regex8);
            latex = unwrapOperatorName(latex, regex9);
            latex = unwrapOperatorName(latex, regex10);
            latex = unwrapOperatorName(latex, regex11);
            latex = unwrapOperatorName(latex, regex12);
            latex = stripCommand(latex, regex13);
            latex = stripCommand(latex, regex14);
            latex = stripCommand(latex, regex15);
            latex = stripCommand(latex, regex16);
            latex = stripCommand(latex, regex17);
            latex = stripCommand(latex, regex18);
            latex = stripCommand(latex, regex19);
            latex = stripCommand(latex, regex20);
            latex = stripCommand(latex, regex21);
            latex = stripCommand(latex, regex22);
            latex = stripCommand(latex, regex23);
            latex = stripCommand(latex, regex24);
            latex = stripCommand(latex, regex25);
            latex = stripCommand(latex, regex26);
            latex = stripCommand(latex, regex27);
            latex = stripCommand(latex, regex28);
            latex = stripCommand(latex, regex29);
            latex = stripCommand(latex, regex30);
            latex = stripCommand(latex, regex31);
            latex = stripCommand(latex, regex32);
            latex = stripCommand(latex, regex33);
            latex = stripCommand(latex, regex34);
            latex = stripCommand(latex, regex35);
            latex = stripCommand(latex, regex36);
            latex = stripCommand(latex, regex37);
            latex = stripCommand(latex, regex38);
            latex = stripCommand(latex, regex39);
            latex = stripCommand(latex, regex40);
            latex = stripCommand(latex, regex41);
            latex = stripCommand(latex, regex42);
            latex = stripCommand(latex, regex43);
            latex = stripCommand(latex, regex44);
            latex = stripCommand(latex, regex45);
            latex = stripCommand(latex, regex46);
            latex = stripCommand(latex, regex47);
            // These patterns are regular expressions: "\\\\left\\(" matches the literal text
            // \left(, so "\left(x\right)" becomes "(x)".
            latex = replaceRegex(latex, "\\\\left\\(", "(");
            latex = replaceRegex(latex, "\\\\right\\)", ")");
            latex = replaceRegex(latex, "\\\\left\\[", "[");
            latex = replaceRegex(latex, "\\\\right\\]", "]");
            // Runs last so escaped spaces left by the earlier passes become plain spaces; latex
            // cannot be null here because isPlainText accepts null.
            latex = latex.replaceAll("\\\\ ", " ");
            return latex;
        }
    }

    /**
     * Treats oldCharSequence as a regular expression, not as literal text; a null or empty s or
     * pattern returns s unchanged.
     */
    private static String replaceRegex(String s, String oldCharSequence, String replacement) {
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(oldCharSequence)) {
            s = s.replaceAll(oldCharSequence, replacement);
        }

        return s;
    }

    private static String stripCommand(String latex, String command) {
        if (!TextUtils.isEmpty(latex) && !TextUtils.isEmpty(command)) {
            // The whole pass is skipped when the command followed directly by \left( appears
            // anywhere, so a single "\sin\left(" keeps every other "\sin" as well. Otherwise "\sin
            // " loses both its backslash and its trailing space ("\sin x" becomes "sinx"), and the
            // lookahead in the second replace keeps "\sin" from matching inside "\sinh".
            if (latex.contains("\\" + command) && !latex.contains("\\" + command + "\\left(")) {
                latex = latex.replaceAll("\\\\" + command + " ", command);
                latex = latex.replaceAll("\\\\" + command + "(?![a-zA-Z])", command);
            }

            return latex;
        } else {
            return latex;
        }
    }

    private static String unwrapOperatorName(String latex, String command) {
        if(TextUtils.isEmpty(latex))
            return latex;
        // Same all-or-nothing check as stripCommand: any \operatorname{name}\left( leaves every
        // occurrence of that name wrapped. The name goes into the pattern unquoted, which relies
        // on it containing no regex metacharacters.
        if (latex.contains("\\operatorname{" + command + "}") && !latex.contains("\\operatorname{" + command + "}\\left(")) {
            latex = latex.replaceAll("\\\\operatorname\\{" + command + "\\}", command);
        }

        return latex;
    }

    /**
     * && binds tighter than ||, so this reads as: null or empty, or else free of backslash, caret
     * and "_{}". Example: "x2+1" is plain, but "x^2" is not.
     */
    public static boolean isPlainText(String latex) {
        return TextUtils.isEmpty(latex) || !latex.contains("\\") && !latex.contains("^") && !latex.contains("_{}");
    }
}
