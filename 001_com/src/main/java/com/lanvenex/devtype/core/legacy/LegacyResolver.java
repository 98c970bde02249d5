package com.lanvenex.devtype.core.legacy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanvenex.devtype.QueryCallback;
import com.lanvenex.devtype.Reply;
import com.lanvenex.devtype.core.ConfigHolder;
import com.lanvenex.devtype.core.DevTypeResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Identifies the device by what its vendor source reads (a TV series, a model name...). A query is
 * answered from the resolved values: "type", "alias", "model", "identifier" (others are left out).
 */
public class LegacyResolver extends DevTypeResolver {
    protected final ConfigHolder config;

    public LegacyResolver(@NonNull LegacyConfig config) {
        this((ConfigHolder) config);
    }

    protected LegacyResolver(@NonNull ConfigHolder config) {
        this.config = config;
    }

    @Override
    protected String resolveIdentifier(Context context) {
        return getRawModel(false);
    }

    @Override
    public void query(List<String> params, @NonNull QueryCallback callback) {
        Map<String, String> values = new HashMap<>();
        for (String param : params) {
            if ("type".equals(param)) {
                values.put(param, getType(false));
            } else if ("alias".equals(param)) {
                values.put(param, getVendorAlias(false));
            } else if ("model".equals(param)) {
                values.put(param, getRawType(false));
            } else if ("identifier".equals(param)) {
                values.put(param, getIdentifier(false));
            }
        }
        callback.onResult(new Reply(0, values));
    }
}
