/*
 * Empty marker interface; HookRegistry stores one instance of it.
 */
package com.iflytek.hook.api;

public interface Hook {
}
