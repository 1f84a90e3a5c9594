/*
 * Contract shared by the lookups here: resolve a host name or throw UnknownHostException.
 */
package com.iflytek.biz.http.httpdns.impl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface ILookup {

    List<InetAddress> lookup(String hostName) throws UnknownHostException;
}
