/*
 * Declares a final class with no fields, methods or nested types.
 */
package com.iflytek.printer.resources;

public final class ResourceAnchor {
}
