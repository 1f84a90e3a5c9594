/*
 * Mutable holder that pairs one string key with one string value.
 */
package com.iflytek.framelib.base.webview;

public class KV
{
    public String key;
    public String value;
}
