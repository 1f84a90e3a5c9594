/*
 * Public controller with no members beyond those BaseController supplies.
 */
package com.iflytek.statssdk.control;

public final class DefaultUidController extends BaseController {
    public DefaultUidController() {
    }
}
