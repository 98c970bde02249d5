/*
 * Typed settings: each Item keeps its value as text and parses it back by the type of its default
 * (Boolean, Integer or Long, else the raw string), falling back to the default when nothing is
 * found or parsing fails. Every read goes through Item.get, and one server map is shared by all
 * items. Items in static fields are global switches; the rest belong to the single instance, which
 * three public fields name.
 */
package com.lordaren.ktv.common.util;

import com.lordaren.ktv.storage.Storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * The SDK's switches and timeouts. Each item reads, in order: a value set on this device (kept in
 * the "ktv_config" store), the server config (ConfigRepository.updateConfigMap, only while
 * isEnabled()), its default.
 */
public class ConfigHolder {

    /**
     * One object under three field names, so callers of any name share the same items.
     */
    public static final ConfigHolder instance = new ConfigHolder();
    public static final ConfigHolder INSTANCE = instance;
    public static final ConfigHolder config = instance;

    /**
     * Server values by key; entries are only added or replaced, never removed.
     */
    private static final Map<String, String> remoteConfig = new ConcurrentHashMap<>();
    /**
     * Volatile so a reader on another thread sees the flag once updateConfigMap sets it.
     */
    private static volatile boolean configReady = false;

    private static Storage store() {
        return Storage.getStore("ktv_config");
    }

    public static class Item<T> {
        private final String key;
        private final T def;

        Item(String key, T def) {
            this.key = key;
            this.def = def;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            // A locally set value wins over the server's even while server config is disabled.
            String text = store().getString(key, null);
            // The enabled check is skipped for ENABLED_KEY itself, since isEnabled reads this same
            // item and would otherwise recurse without end.
            if (text == null && (key.equals(ENABLED_KEY) || isEnabled())) {
                text = remoteConfig.get(key);
            }
            if (text == null) {
                return def;
            }
            try {
                // Boolean.valueOf gives true only for "true" in any case and never throws; e.g.
                // "yes" gives false, not the default.
                if (def instanceof Boolean) return (T) Boolean.valueOf(text);
                // Integer and Long parsing throw on text such as "15s", which the catch turns into
                // the default.
                if (def instanceof Integer) return (T) Integer.valueOf(text);
                if (def instanceof Long) return (T) Long.valueOf(text);
                return (T) text;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public T getValue() {
            return get();
        }

        public void set(T value) {
            // Writes only the local store, which from then on overrides the server value for this
            // key.
            store().putString(key, String.valueOf(value));
        }
    }

    private static final String ENABLED_KEY = "config_enabled";
    /**
     * Defaults to true, so server config applies until a local false is set or the server sends
     * "false".
     */
    private static final Item<Boolean> enabled = new Item<>(ENABLED_KEY, true);
    private static final Item<Boolean> devSwitch = new Item<>("dev_switch", false);
    private static final Item<Boolean> openScoreSwitch = new Item<>("open_score_switch", true);
    private static final Item<Boolean> extraDevSwitch = new Item<>("extra_dev_switch", false);

    private final Item<Boolean> productEnv = new Item<>("product_env", true);
    private final Item<Boolean> debugConfig = new Item<>("debug_config", false);
    private final Item<Boolean> debugOption = new Item<>("debug_option", false);
    private final Item<Boolean> intonationVerboseLog = new Item<>("intonation_verbose_log", false);
    private final Item<Boolean> backupMvSizeCheck = new Item<>("backup_mv_size_check", false);
    private final Item<Boolean> forceClosePitchShift = new Item<>("force_close_pitch_shift", false);
    private final Item<Boolean> openPcmLog = new Item<>("open_pcm_log", false);
    private final Item<Boolean> audioDisable = new Item<>("audio_disable", false);
    private final Item<Boolean> lowLatencyDevice = new Item<>("low_latency_device", false);
    /**
     * Long items: "15000" parses to 15000 ms, while "15s" falls back to 10000.
     */
    private final Item<Long> connectTimeoutMs = new Item<>("connect_timeout_ms", 10_000L);
    private final Item<Long> readTimeoutMs = new Item<>("read_timeout_ms", 10_000L);
    private final Item<Long> downloadConnectTimeoutMs = new Item<>("download_connect_timeout_ms", 10_000L);

    public static final Supplier<Item<Boolean>> INTONATION_VERBOSE_LOG = () -> instance.intonationVerboseLog;

    /** Whether the server config applies (a change takes effect on the next start). */
    public static boolean isEnabled() {
        return enabled.get();
    }

    public static void setEnabled(boolean value) {
        enabled.set(value);
    }

    public static Item<Boolean> devSwitch() {
        return devSwitch;
    }

    public static Item<Boolean> openScoreSwitch() {
        return openScoreSwitch;
    }

    public static Item<Boolean> extraDevSwitch() {
        return extraDevSwitch;
    }

    /** True once the server config has arrived in this process. */
    public static boolean isConfigReady() {
        return configReady;
    }

    public static void updateConfigMap(Map<String, String> configMap) {
        // Keys missing from configMap keep their earlier values.
        remoteConfig.putAll(configMap);
        // Set after putAll, so a reader that sees true also finds the new values.
        configReady = true;
    }

    public boolean isProductEnv() {
        return productEnv.get();
    }

    public void setProductEnv(boolean value) {
        productEnv.set(value);
    }

    /**
     * The negation of isProductEnv, so it follows the same store, server and default order.
     */
    public boolean isTestEnv() {
        return !isProductEnv();
    }

    public Item<Boolean> getDebugConfig() {
        return debugConfig;
    }

    public Item<Boolean> getDebugOption() {
        return debugOption;
    }

    public Item<Boolean> getBackupMvSizeCheck() {
        return backupMvSizeCheck;
    }

    public Item<Boolean> getForceClosePitchShift() {
        return forceClosePitchShift;
    }

    public Item<Boolean> getOpenPcmLog() {
        return openPcmLog;
    }

    public Item<Boolean> getAudioDisable() {
        return audioDisable;
    }

    public boolean isLowLatencyDevice() {
        return lowLatencyDevice.get();
    }

    /**
     * Same item and value as getConnectTimeoutMs.
     */
    public long getConnectTimeout() {
        return connectTimeoutMs.get();
    }

    public long getReadTimeout() {
        return readTimeoutMs.get();
    }

    public long getConnectTimeoutMs() {
        return connectTimeoutMs.get();
    }

    public void setConnectTimeoutMs(long value) {
        connectTimeoutMs.set(value);
    }

    public long getReadTimeoutMs() {
        return readTimeoutMs.get();
    }

    public void setReadTimeoutMs(long value) {
        readTimeoutMs.set(value);
    }

    public long getDownloadConnectTimeoutMs() {
        return downloadConnectTimeoutMs.get();
    }

    public void setDownloadConnectTimeoutMs(long value) {
        downloadConnectTimeoutMs.set(value);
    }
}
