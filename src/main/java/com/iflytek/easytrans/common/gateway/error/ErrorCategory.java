/*
 * Failure categories: RequestCallback passes BIZ for payload codes and HTTP for transport
 * failures.
 */
package com.iflytek.easytrans.common.gateway.error;

/**
 * ErrorCategory
 */

public enum ErrorCategory {

    BIZ,
    HTTP,
    NETWORK,
    SUCCESS
}
