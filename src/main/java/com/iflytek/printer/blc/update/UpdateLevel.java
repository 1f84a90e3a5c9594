/*
 * Three update levels; UpdateInfo writes the constant's name into a parcel.
 */
package com.iflytek.printer.blc.update;

public enum UpdateLevel {
	NoNeed, Recommend, Force
}
