package com.base.log;

/**
 * 同一日志门面的另一个名字：调用方以 Logger.debug/log/d 使用 Logger2 的全部方法。
 */
public class Logger extends Logger2 {
}
