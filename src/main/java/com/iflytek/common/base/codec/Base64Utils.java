package com.iflytek.common.base.codec;

import com.iflytek.common.util.codec.Base64Util;

/**
 * 与 Base64Util 相同的 Base64 编解码。
 */
public class Base64Utils extends Base64Util {
}
