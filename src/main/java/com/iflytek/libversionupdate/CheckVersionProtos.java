/*
 * An empty interface that declares no constants, methods or nested types.
 */
package com.iflytek.libversionupdate;

public interface CheckVersionProtos {
}
