/*
 * Holds one static Hook, which each setHook call replaces.
 */
package com.iflytek.hook.registry;

import com.iflytek.hook.api.Hook;

public class HookRegistry {
    private static Hook hook;
    public static void setHook(Hook hook) {
        HookRegistry.hook = hook;
    }
}
