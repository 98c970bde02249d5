package com.lordaren.ktv.network.util;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A generic type built at run time, e.g. OpenApiResponse&lt;SongInfo&gt;, for Gson.
 */
public final class KTVTypeToken<T> {

    private final Type type;

    private KTVTypeToken(Type type) {
        this.type = type;
    }

    public static KTVTypeToken<?> getParameterized(Type rawType, Type... typeArguments) {
        return new KTVTypeToken<>(TypeToken.getParameterized(rawType, typeArguments).getType());
    }

    public Type getType() {
        return type;
    }
}
