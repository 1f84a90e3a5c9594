package com.iflytek.printer.printsomething.model;

/**
 * Options of one print preview. The settings dialog edits a copy and hands it back on save.
 */
public class PrintSettings {
    /** Font size factor: 0.5, 0.85, 1, 1.25 or 1.5. */
    public float fontScale = 1f;
    /** Copies, 1 to 50. */
    public int count = 1;
    /** Density: 0 low, 1 normal, 2 bold. */
    public int thick = 1;
    /** Picture turned a quarter to print along the paper. */
    public boolean landscape;
    /** Pictures in the content enhanced to black and white. */
    public boolean flagged;
    /** The paper length is measured from the pages, not from the captured view. */
    public boolean fixedSize;

    public PrintSettings() {
    }

    public PrintSettings(PrintSettings other) {
        fontScale = other.fontScale;
        count = other.count;
        thick = other.thick;
        landscape = other.landscape;
        flagged = other.flagged;
        fixedSize = other.fixedSize;
    }
}
