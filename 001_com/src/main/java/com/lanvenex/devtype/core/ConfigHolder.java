/*
 * Carries everything a resolver setup needs: logger, storage, event reporter, app key, capability
 * keys and request proxy. The fields are protected and assigned nowhere in this class, so a
 * subclass must fill them. It must at least set appKey, requestProxy and storage, whose getters
 * are marked NonNull. The getters are final and only read the fields.
 */
package com.lanvenex.devtype.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.devtype.proxy.Logger;
import com.lanvenex.devtype.proxy.PrefsStorage;
import com.lanvenex.devtype.proxy.PropertiesReporter;
import com.lanvenex.devtype.proxy.RequestProxy;

import java.util.List;

public class ConfigHolder {
    protected Logger logger;
    protected PrefsStorage storage;
    protected PropertiesReporter reporter;
    protected String appKey;
    /**
     * Passed to DevCapReceiver.register; null or empty there means the default "4kPlay" key.
     */
    protected List<String> capabilities;
    protected RequestProxy requestProxy;

    @Nullable
    public final Logger getLogger() {
        return logger;
    }

    @NonNull
    public final String getAppKey() {
        return appKey;
    }

    @NonNull
    public final RequestProxy getRequestProxy() {
        return requestProxy;
    }

    @NonNull
    public final PrefsStorage getStorage() {
        return storage;
    }

    @Nullable
    public final PropertiesReporter getReporter() {
        return reporter;
    }

    @Nullable
    public final List<String> getCapabilities() {
        return capabilities;
    }
}
