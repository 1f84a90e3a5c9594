/*
 * Adapter variants chosen by AdapterEntry: plain images or rendered formulas.
 */
package com.iflytek.cbg.aistudy.qview;

interface AdapterType {
    int IMAGE = 0;
    int LATEX = 1;
}
