/*
 * A final class with no fields or methods, only the implicit constructor.
 */
package com.iflytek.support;

public final class EmptyHolder {
}
