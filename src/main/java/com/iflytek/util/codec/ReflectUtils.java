/*
 * Recovers the concrete type arguments that a runtime object supplies for a generic class or
 * interface. resolveGenericTypes walks up from the object's class and records each class it
 * passes. When it meets the target as a superclass, resolveTypeArgs takes over; when it meets it
 * as a parameterized interface, the arguments are read there. Type variables are traced back down
 * the recorded classes by findActualParam2, and indexOfTypeParam maps a variable name to its
 * position.
 */
package com.iflytek.util.codec;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

import com.iflytek.gateway.log.GatewayLogger;

/**
 * 反射工具
 *
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * @param target    目标对象
     * @param expectCls 泛型类或接口
     * @return expectCls的实际类型参数
     */
    public static Type[] resolveGenericTypes(Object target, Class expectCls) {
        if (target == null) {
            GatewayLogger.debug("getGenericTypes()| param is null");
            return null;
        }

        // A non-generic expectCls has nothing to resolve, so the result is an empty array rather
        // than null.
        if (isEmptyArray(expectCls.getTypeParameters())) {
            GatewayLogger.debug("getGenericTypes()| not a generic class");
            return new Type[0];
        }

        ArrayList<Class> hierarchy = new ArrayList<>();
        Class current = target.getClass();
        while (current != Object.class) {
            if (current == expectCls) {
                // Example: A extends B<String>, B<T> extends C<T>, and expectCls is C. Visiting A
                // and then B leaves hierarchy as [A, B], and C then matches. For slot 0,
                // findActualParam2 takes B, whose superclass C<T> gives T at index 0. It then
                // takes A, whose superclass B<String> gives String.
                return resolveTypeArgs(hierarchy, current);
            }

            // getGenericInterfaces lists only the interfaces this class declares directly, so the
            // match below checks those and not their superinterfaces.
            Type[] interfaces = current.getGenericInterfaces();
            if (isEmptyArray(interfaces)) {
                hierarchy.add(current);
            } else {
                for (Type type : interfaces) {
                    if (type instanceof ParameterizedType) {
                        ParameterizedType pType = (ParameterizedType) type;
                        // 找到目标接口
                        if (pType.getRawType() == expectCls) {
                            // 遍历泛型类型参数
                            Type[] typeArray = pType.getActualTypeArguments();
                            if (isEmptyArray(typeArray))
                                return null;
                            Type[] realType = new Type[typeArray.length];
                            for (int i = 0; i < typeArray.length; i++) {
                                Type type2 = typeArray[i];
                                // A plain class argument is used as is. An argument that is
                                // neither a Class nor a TypeVariable, such as List<String>, leaves
                                // null in its slot.
                                if (type2 instanceof Class) {
                                    realType[i] = type2;
                                    continue;
                                }
                                if (type2 instanceof TypeVariable) {
                                    int idx = indexOfTypeParam(current, ((TypeVariable) type2).getName());
                                    // A copy is passed because findActualParam2 removes entries as
                                    // it walks, and later slots need the full list.
                                    realType[i] = idx == -1 ? null : findActualParam2(new ArrayList<>(hierarchy), idx);
                                }
                            }
                            return realType;
                        }
                    }
                }
                hierarchy.add(current);
            }
            current = current.getSuperclass();
        }
        // Reached when the walk gets to Object without meeting expectCls.
        return null;
    }

    private static Type[] resolveTypeArgs(ArrayList<Class> list, Class leaf) {
        Type[] result = new Type[leaf.getTypeParameters().length];
        for (int i = 0; i < result.length; i++) {
            // Each slot gets a fresh copy of the list for the same reason: findActualParam2
            // consumes it from the end.
            result[i] = findActualParam2(new ArrayList<>(list), i);
        }
        return result;
    }

    /**
     * 沿子类层级（list末尾为最近的父类）查找第paramIndex个类型参数的实际类型
     */
    private static Type findActualParam2(List<Class> list, int paramIndex) {
        // An empty list means the variable cannot be traced to a subclass, e.g. when target's own
        // class is expectCls, so that slot becomes null.
        while (list == null || list.isEmpty()) {
            GatewayLogger.debug("findActualParam()| find nothing");
            return null;
        }
        // The last entry is the direct subclass of the class being resolved. Its generic
        // superclass is therefore that class in parameterized form, and removing the entry moves
        // the next call one level further down.
        Class current = list.get(list.size() - 1);
        list.remove(list.size() - 1);
        Type genericSuperclass = current.getGenericSuperclass();
        boolean proper = genericSuperclass instanceof ParameterizedType;
        if (!proper) {
            GatewayLogger.debug("findActualParam()| not parameterized type, should not happen");
            return null;
        }

        ParameterizedType genericSuperclassP = (ParameterizedType) genericSuperclass;
        Type typeArgument = genericSuperclassP.getActualTypeArguments()[paramIndex];
        if (typeArgument instanceof Class) {
            GatewayLogger.debug("findActualParam()| find class, return");
            return typeArgument;
        }
        // 形参是泛型数组
        if (typeArgument instanceof GenericArrayType) {
            // For T[] with T later bound to String, the result is String[].class, obtained from a
            // zero-length instance.
            Type componentType = ((GenericArrayType) typeArgument).getGenericComponentType();
            if (componentType instanceof Class) {
                // 通过空数组获取数组类型
                return Array.newInstance((Class<?>) componentType, 0).getClass();
            }
            if (componentType instanceof TypeVariable) {
                String typeVar = ((TypeVariable) componentType).getName();
                int idx = indexOfTypeParam(current, typeVar);
                if (idx == -1) {
                    GatewayLogger.debug("findActualParam()| clz has no match name parameter, should not happen");
                    return null;
                }

                componentType = findActualParam2(list, idx);
                if (componentType instanceof Class) {
                    return Array.newInstance((Class<?>) componentType, 0).getClass();
                }
                return null;
            }
        }

        // 是泛型类型变量
        if (typeArgument instanceof TypeVariable) {
            String typeVar = ((TypeVariable) typeArgument).getName();
            // 换成该类自身泛型形参的位置
            paramIndex = indexOfTypeParam(current, typeVar);
            if (paramIndex == -1) {
                GatewayLogger.debug("findActualParam()| clz has no match name parameter, should not happen");
                return null;
            }
        } else {
            // 实参不是类型变量，直接返回
            GatewayLogger.debug("findActualParam()| found proper type, return");
            // Also reached by a generic array whose component is neither a class nor a variable;
            // such a Type is returned unresolved.
            return typeArgument;
        }
        // 在父类层级中继续查找
        return findActualParam2(list, paramIndex);
    }

    /**
     * 查看name是否是该clz的泛型，返回index
     *
     * @param clz
     * @param name
     * @return
     */
    private static int indexOfTypeParam(Class clz, String name) {
        int index = -1;
        if (clz == null || TextUtils.isEmpty(name)) {
            return index;
        }
        TypeVariable[] tvs = clz.getTypeParameters();
        if (isEmptyArray(tvs)) {
            return -1;
        }
        for (int j = 0; j < tvs.length; j++) {
            String name1 = tvs[j].getName();
            // Name comparison that tolerates null. The first parameter with a matching name wins,
            // and -1 means no match.
            if (name1 == null ? name == null : (name == null ? false : name1.equals(name))) {
                index = j;
                break;
            }
        }
        return index;
    }

    private static <T> boolean isEmptyArray(T[] a) {
        return a == null || a.length == 0;
    }
}
