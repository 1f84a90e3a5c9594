/*
 * Declares an empty configuration type with no fields or behavior.
 */
package com.iflytek.easytrans.dependency.tracking;

public class LogAgentConfig {

}
