/*
 * Resolves the device identifier and fetches named values for the device from a server.
 * resolveIdentifier supplies the identifier from getRawModel, and ModernResolver replaces only
 * that step. query builds a URL from the config's app key and the device's type and model, sends
 * it through the host's RequestProxy, and turns the JSON answer into a Reply or an error on the
 * caller's QueryCallback.
 */
package com.lanvenex.devtype.core.legacy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.devtype.QueryCallback;
import com.lanvenex.devtype.Reply;
import com.lanvenex.devtype.core.ConfigHolder;
import com.lanvenex.devtype.core.DevTypeResolver;
import com.lanvenex.devtype.proxy.RequestProxy;
import com.lordaren.ktv.network.ServerHost;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Identifies the device by what its vendor source reads (a TV series, a model name...). A query asks the
 * device-type server, through the host's request proxy, for the values named of this device (its type and
 * model) under the host's app key: {code, params} comes back as the Reply.
 */
public class LegacyResolver extends DevTypeResolver {
    /**
     * Base address; it is passed through ServerHost.of before each request, so the host actually
     * contacted comes from that call.
     */
    private static final String QUERY_URL = "https://devtype.lanvenex.example/devtype/query";
    protected final ConfigHolder config;

    public LegacyResolver(@NonNull LegacyConfig config) {
        this((ConfigHolder) config);
    }

    /**
     * ModernResolver's super(config) with a ModernConfig lands here, because a ModernConfig is no
     * LegacyConfig.
     */
    protected LegacyResolver(@NonNull ConfigHolder config) {
        this.config = config;
    }

    @Override
    protected String resolveIdentifier(Context context) {
        return getRawModel(false);
    }

    /**
     * The "type" parameter takes getType and "model" takes getRawType. The keys are joined with
     * commas, so ["type","model"] becomes "type,model" before the builder encodes it; an empty
     * list gives an empty value, and a null list makes TextUtils.join throw.
     */
    @Override
    public void query(List<String> params, @NonNull QueryCallback callback) {
        String url = Uri.parse(ServerHost.of(QUERY_URL)).buildUpon()
                .appendQueryParameter("appkey", config.getAppKey())
                .appendQueryParameter("type", getType(false))
                .appendQueryParameter("model", getRawType(false))
                .appendQueryParameter("keys", TextUtils.join(",", params))
                .build().toString();
        config.getRequestProxy().sendRequest(url, Collections.<String>emptyList(), new RequestProxy.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Example: {"code":0,"params":{"k":"v"}} gives Reply(0, {k=v}).
                Map<String, String> values = new HashMap<>();
                try {
                    JSONObject reply = new JSONObject(response);
                    // A reply that is not JSON, or that lacks a "params" object or an integer
                    // "code", ends in onError as "bad reply: " plus the parser's message, and any
                    // values read so far are dropped.
                    JSONObject answered = reply.getJSONObject("params");
                    for (Iterator<String> keys = answered.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, answered.getString(key));
                    }
                    callback.onResult(new Reply(reply.getInt("code"), values));
                } catch (JSONException e) {
                    callback.onError("bad reply: " + e.getMessage());
                }
            }

            @Override
            public void onError(String errMsg) {
                // Transport failures reach the caller's callback unchanged.
                callback.onError(errMsg);
            }
        });
    }
}
