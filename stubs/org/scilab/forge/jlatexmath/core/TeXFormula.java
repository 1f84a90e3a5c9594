// Stand-in: the Android port of JLaTeXMath that the app was built with (package
// org.scilab.forge.jlatexmath.core) is not served; these classes give its called members on top of
// the served ru.noties:jlatexmath-android renderer.
package org.scilab.forge.jlatexmath.core;

/**
 * A parsed LaTeX formula; TeXIconBuilder lays it out as a TeXIcon that can be painted.
 */
public class TeXFormula {

    final org.scilab.forge.jlatexmath.TeXFormula formula;

    private TeXFormula(org.scilab.forge.jlatexmath.TeXFormula formula) {
        this.formula = formula;
    }

    /**
     * Parses as much of the text as is valid LaTeX; null for null text.
     */
    public static TeXFormula getPartialTeXFormula(String latex) {
        if (latex == null) {
            return null;
        }
        return new TeXFormula(org.scilab.forge.jlatexmath.TeXFormula.getPartialTeXFormula(latex));
    }

    /**
     * The DPI target counts as Android counts screen density: at 160 dpi a point of a formula is
     * one pixel, as a dp is, so a formula of size s (in dp) at the screen's densityDpi is drawn as
     * high as text of s dp. (Desktop JLaTeXMath counts 72 dpi to one pixel per point.)
     */
    public static void setDPITarget(float dpi) {
        org.scilab.forge.jlatexmath.TeXFormula.setDPITarget(dpi * 72 / 160);
    }

    public static class TeXIconBuilder {
        private final org.scilab.forge.jlatexmath.TeXFormula.TeXIconBuilder builder;

        public TeXIconBuilder(TeXFormula formula) {
            builder = formula.formula.new TeXIconBuilder();
        }

        public TeXIconBuilder setStyle(int style) {
            builder.setStyle(style);
            return this;
        }

        public TeXIconBuilder setSize(float size) {
            builder.setSize(size);
            return this;
        }

        public TeXIconBuilder setWidth(int unit, float width, int align) {
            builder.setWidth(unit, width, align);
            return this;
        }

        public TeXIconBuilder setIsMaxWidth(boolean isMaxWidth) {
            builder.setIsMaxWidth(isMaxWidth);
            return this;
        }

        public TeXIconBuilder setInterLineSpacing(int unit, float spacing) {
            builder.setInterLineSpacing(unit, spacing);
            return this;
        }

        /**
         * Lays the formula out, drawn in the current AjLatexMath colour.
         */
        public TeXIcon build() {
            builder.setFGColor(new ru.noties.jlatexmath.awt.Color(AjLatexMath.getColor()));
            return new TeXIcon(builder.build());
        }
    }
}
