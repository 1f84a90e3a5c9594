package com.iflytek.statssdk.storage;

/**
 * A file on external storage that keeps a copy of one setting: its path and the folder suffix,
 * which is also the key that scrambles its content.
 */
final class StorageTarget {

    String path;
    String suffix;
}
