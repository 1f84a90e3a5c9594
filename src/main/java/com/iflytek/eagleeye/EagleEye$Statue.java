package com.iflytek.eagleeye;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态描述
 */
@Retention(RetentionPolicy.CLASS)
public @interface EagleEye$Statue {
}
