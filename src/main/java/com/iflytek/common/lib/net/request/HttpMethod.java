/*
 * Request verbs chosen through NetRequest.setMethod; POST is the default.
 */
package com.iflytek.common.lib.net.request;

public enum HttpMethod {
	GET, POST, PUT, DELETE, UPLOAD;
}
