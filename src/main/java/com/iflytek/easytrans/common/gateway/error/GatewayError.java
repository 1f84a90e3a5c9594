package com.iflytek.easytrans.common.gateway.error;

/**
 * 网关异常
 */

public class GatewayError {
}
