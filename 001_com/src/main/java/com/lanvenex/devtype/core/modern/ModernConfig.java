/*
 * Carries the host's settings for the modern resolver. The constructor stores each argument in the
 * ConfigHolder fields, and ModernResolver hands this object on to LegacyResolver's protected
 * constructor, which reads it back through ConfigHolder's getters.
 */
package com.lanvenex.devtype.core.modern;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.devtype.core.ConfigHolder;
import com.lanvenex.devtype.proxy.Logger;
import com.lanvenex.devtype.proxy.PrefsStorage;
import com.lanvenex.devtype.proxy.PropertiesReporter;
import com.lanvenex.devtype.proxy.RequestProxy;

import java.util.List;

/**
 * What the host hands DevTypeManager.init to get the modern resolver (ResolverFactory).
 */
public class ModernConfig extends ConfigHolder {
    /**
     * Logger, reporter and capabilities may be null; the arguments marked non-null are stored
     * without any check.
     */
    public ModernConfig(@NonNull String appKey, @NonNull PrefsStorage storage, @NonNull RequestProxy requestProxy,
            @Nullable Logger logger, @Nullable PropertiesReporter reporter, @Nullable List<String> capabilities) {
        this.appKey = appKey;
        this.storage = storage;
        this.requestProxy = requestProxy;
        this.logger = logger;
        this.reporter = reporter;
        this.capabilities = capabilities;
    }
}
