package com.iflytek.eagleeye;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 错误类型
 */
@Retention(RetentionPolicy.CLASS)
public @interface EagleEye$ErrorType {
}
