package com.lordaren.ktv.network.api.bean;

import java.util.Map;

/**
 * The server config: key to item, each item's value a text (ConfigRepository feeds them to
 * ConfigHolder).
 */
public class GlobalConfigInfo {
    public Map<String, ConfigItem> mapParams;

    public static class ConfigItem {
        public String value;
    }
}
