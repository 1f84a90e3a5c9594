/*
 * Holds two shared string constants: an intent action and a broadcast permission.
 */
package com.iflytek.cbg.aistudy.biz;

/**
 * @Description 公共常量 和 业务相关的公共的常量配置
 */
public interface CommonConstants {

    String ACTION_MAPPING_CHANGED = "com.iflytek.cbg.intent.action.MAPPING_CHANGED";

    String PERMISSION_BROADCAST = "com.iflytek.cbg.permissions.MAPPING_CHANGED";

}
