package com.iflytek.gateway.error;

/**
 * 异常错误类型
 *
 */
public enum ErrorCode {

    /**
     * 请求超时
     */
    TIMEOUT,

    /**
     * 服务器异常
     */
    SERVER,

    /**
     * 手动关闭了连接
     */
    MANUAL,

    /**
     * 未知错误
     */
    UNKNOWN,

    /**
     * 反序列化异常
     */
    UNSERIALIZE_FAIL,

    /**
     * 解密失败
     */
    DECRYPT_FAIL,

    /**
     * 状态码错误
     */
    STATUS_CODE,

    /**
     * 类型转换错误
     */
    CLASS_CAST_FAIL,

    /**
     * OKHttp内部错误
     */
    OKHTTP_INTERNAL
}
