/*
 * JSON record holding one IP address string for a DNS host entry.
 */
package com.iflytek.framelib.webview.dns;

import java.io.Serializable;

public class IP implements Serializable {
    public String ip;
}
