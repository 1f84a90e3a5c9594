/*
 * Returns the given object, or, if it is null, a dynamic proxy of the interface whose methods do
 * nothing and return their type's zero value, so calls need no null checks.
 */
package com.iflytek.cbg.common.proxy;

import java.lang.reflect.Proxy;

/**
 * 接口代理：对象存在时直接返回，否则返回一个什么也不做的代理（方法返回默认值），
 * 让调用方在 View 已解绑后调用也不会空指针。
 */
public class ProxyFactory {

    @SuppressWarnings("unchecked")
    public static <T> T proxyOrCreate(T target, Class<T> clazz) {
        if (target != null) {
            return target;
        }
        // Proxy can only implement interfaces, so a class or a null type yields null.
        if (clazz == null || !clazz.isInterface()) {
            return null;
        }
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                (proxy, method, args) -> {
                    // Object's equals and hashCode answer by identity; toString returns
                    // EmptyProxy( plus the interface name.
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return "EmptyProxy(" + clazz.getName() + ")";
                        }
                    }
                    return defaultValue(method.getReturnType());
                });
    }

    private static Object defaultValue(Class<?> type) {
        // Each primitive gets a box of its own type, since the proxy would fail to unbox, say, an
        // Integer for a long return.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
