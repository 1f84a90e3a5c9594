/*
 * Shared charset constants, with a private constructor that blocks instances.
 */
package com.iflytek.sdk.common.util.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 文本解码用的字符集：默认 UTF-8，备用 GBK（服务端旧接口返回的中文文本）。
 */
public final class CodecCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
    /**
     * forName throws when the class loads if the platform lacks GBK.
     */
    public static final Charset FALLBACK = Charset.forName("GBK");

    private CodecCharsets() {
    }
}
