/*
 * JSON record that pairs one host name with its list of IP entries.
 */
package com.iflytek.framelib.webview.dns;

import java.io.Serializable;
import java.util.List;

public class DNS implements Serializable {
    public String host;
    public List<IP> ips;
}
