package com.base.log;

/**
 * 同一日志门面的另一个名字（Logger2 的全部方法）。
 */
public class LogHelper extends Logger2 {
}
