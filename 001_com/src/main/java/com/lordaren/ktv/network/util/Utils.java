/*
 * Walks a reflected Type recursively to decide whether it is fully concrete.
 */
package com.lordaren.ktv.network.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class Utils {
    private Utils() {
    }

    /** Whether the type holds a type variable or wildcard anywhere (so Gson can't parse into it). */
    public static boolean hasUnresolvableType(Type type) {
        if (type instanceof Class<?>) {
            return false;
        }
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (hasUnresolvableType(argument)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            return hasUnresolvableType(((GenericArrayType) type).getGenericComponentType());
        }
        // Type variables, wildcards and null all count as unresolvable. For example, List<String>
        // gives false, while List<T> and List<? extends X> give true. Only type arguments are
        // inspected, not the owner type.
        return type instanceof TypeVariable || type instanceof WildcardType || type == null;
    }
}
