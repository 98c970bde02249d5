/*
 * Annotation kept at runtime and allowed only on types, holding one GatewayAPI value that
 * reflection can read.
 */
package com.lordaren.ktv.network.anno;

import com.lordaren.ktv.network.GatewayAPI;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Gateway {
    GatewayAPI value();
}
