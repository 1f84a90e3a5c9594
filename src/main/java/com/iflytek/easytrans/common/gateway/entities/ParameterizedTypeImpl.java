/*
 * Hand-built ParameterizedType that lets Gson parse generic replies; for example, rawType
 * BaseResponse.class with {Foo.class} describes BaseResponse<Foo>.
 */
package com.iflytek.easytrans.common.gateway.entities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用于支持 gson 解析类型
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class rawType;

    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        // A null argument array becomes an empty one, so getActualTypeArguments never returns
        // null.
        if (typeArguments == null) {
            this.typeArguments = new Type[0];
        } else {
            this.typeArguments = typeArguments;
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        // A null owner marks a top-level type.
        return null;
    }
}
