/*
 * Picks the resolver implementation from the runtime class of the config: a LegacyConfig yields a
 * LegacyResolver and a ModernConfig a ModernResolver. Anything else, including null, throws
 * IllegalArgumentException. LegacyConfig is checked first.
 */
package com.lanvenex.devtype.core;

import androidx.annotation.NonNull;

import com.lanvenex.devtype.core.legacy.LegacyConfig;
import com.lanvenex.devtype.core.legacy.LegacyResolver;
import com.lanvenex.devtype.core.modern.ModernConfig;
import com.lanvenex.devtype.core.modern.ModernResolver;

class ResolverFactory {
    static DevTypeResolver create(ConfigHolder configHolder) {
        if (configHolder instanceof LegacyConfig) {
            return createLegacy((LegacyConfig) configHolder);
        } else if (configHolder instanceof ModernConfig) {
            return createModern((ModernConfig) configHolder);
        } else {
            throw new IllegalArgumentException("illegal config type");
        }
    }

    private static DevTypeResolver createLegacy(@NonNull LegacyConfig configHolder) {
        return new LegacyResolver(configHolder);
    }

    private static DevTypeResolver createModern(@NonNull ModernConfig configHolder) {
        return new ModernResolver(configHolder);
    }
}
