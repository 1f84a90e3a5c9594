/*
 * Empty subclass of AndroidX FileProvider; all behavior comes from the base.
 */
package com.iflytek.printer.provider;

public class FileProvider extends androidx.core.content.FileProvider {
}
