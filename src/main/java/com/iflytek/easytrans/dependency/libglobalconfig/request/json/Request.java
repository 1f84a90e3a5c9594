package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

/**
 * Http Json请求接口
 */
public interface Request
{
}
