package com.iflytek.handwritelog;

/**
 * 占位类
 */
class PlaceholderHolder {
}
