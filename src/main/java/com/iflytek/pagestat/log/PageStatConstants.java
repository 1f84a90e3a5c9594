/*
 * Empty final holder class with no fields or methods.
 */
package com.iflytek.pagestat.log;

public final class PageStatConstants {
}
