/*
 * Sends a device-info query broadcast and listens for the response broadcast. Each response
 * carries a "result" extra holding a JSON array. From the first element's media.video object, the
 * capability keys whose value is true are joined with "+" and stored under "extend_custom" in
 * CustomConfig. The raw result is also reported as the device_capability_broadcast event. register
 * is the entry point: it creates and registers the receiver before sending the query, so the reply
 * has a listener.
 */
package com.lanvenex.devtype.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.devtype.utils.CustomConfig;
import com.lanvenex.devtype.utils.EventReporter;
import com.lanvenex.devtype.utils.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevCapReceiver extends BroadcastReceiver {
    private static final String ACTION_RESPONSE_DEVICE_INFO = "com.androidtv.action.RESPONSE_DEVICE_INFO";
    private static final String ACTION_QUERY_DEVICE_INFO = "com.androidtv.action.QUERY_DEVICE_INFO";

    /**
     * Keys looked up in the video object; after construction this is never null or empty.
     */
    private List<String> capabilities;

    private static final String TAG = "DevCapReceiver";

    /**
     * A null or empty list falls back to the single key "4kPlay", so the capability scan always
     * has at least one key to test.
     */
    public DevCapReceiver(@Nullable List<String> capabilities) {
        this.capabilities = capabilities;
        if (capabilities == null || capabilities.isEmpty()) {
            this.capabilities = Collections.singletonList("4kPlay");
        }
    }

    /**
     * Each call registers a new receiver on the application context and then broadcasts the query
     * with param "media" and the caller's package name as invoker. A registration failure is only
     * logged, and the query is still sent.
     */
    public static void register(@NonNull Context ctx, List<String> capabilities) {
        DevCapReceiver receiver = new DevCapReceiver(capabilities);
        try {
            IntentFilter localIntentFilter = new IntentFilter(ACTION_RESPONSE_DEVICE_INFO);
            ctx.getApplicationContext().registerReceiver(receiver, localIntentFilter);
        } catch (Exception e) {
            Logger.info(TAG, "registerToContext exception: " + e.getMessage());
        }

        // 发送查询广播
        Intent localIntent = new Intent(ACTION_QUERY_DEVICE_INFO);
        localIntent.putExtra("param", "media");
        localIntent.putExtra("invoker", ctx.getPackageName());
        ctx.sendBroadcast(localIntent);
    }

    // 从 video 节点中取出为 true 的能力，以 + 连接后保存
    private void reportExtendedCapabilities(String result) {
        JSONObject video = parseVideoJson(result);
        if (video == null) return;
        // Keys missing from the video object count as false. Example: with keys ["4kPlay","hdr"]
        // both true, sb becomes "4kPlay+hdr+", which is trimmed to "4kPlay+hdr" below.
        StringBuilder sb = new StringBuilder();
        for (String key : capabilities) {
            Logger.debug(TAG, "key: " + key);
            if (video.optBoolean(key)) {
                sb.append(key).append("+");
            }
        }

        String extCap = sb.toString();
        // When no key is true nothing is written, so any value stored earlier under extend_custom
        // is left unchanged.
        if (!TextUtils.isEmpty(extCap)) {
            // 去掉末尾的 +
            extCap = extCap.substring(0, extCap.length() - 1);
            Logger.info(TAG, "extend custom result: " + extCap);
            CustomConfig.put("extend_custom", extCap);
        }
    }

    /**
     * Expects the shape [ { "media": { "video": {...} } } ] and looks only at the first array
     * element. A null or empty input, a missing level or a parse error all yield null.
     */
    private JSONObject parseVideoJson(String result) {
        if (TextUtils.isEmpty(result)) return null;
        try {
            JSONArray rootArray = new JSONArray(result);
            JSONObject object = rootArray.optJSONObject(0);
            if (object == null) return null;
            JSONObject media = object.optJSONObject("media");
            if (media == null) return null;
            return media.optJSONObject("video");
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException: " + e.getMessage());
        } catch (Exception e) {
            Logger.error(TAG, "Exception: " + e.getMessage());
        }
        return null;
    }

    private void reportCapability(String result) {
        Properties pros = new Properties();
        // Properties is a Hashtable and rejects null values, so a missing result is reported as an
        // empty string.
        pros.put("device_capability", result == null ? "" : result);
        EventReporter.report("device_capability_broadcast", pros);
    }

    /**
     * result can stay null if the extra is absent or reading it throws. Both steps below tolerate
     * null, and the capability write happens before the event report.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String result = null;
        try {
            result = intent.getStringExtra("result");
        } catch (Exception e) {
            Logger.info(TAG, "onReceive getStringExtra exception: " + e.getMessage());
        }
        Logger.info(TAG, "result: " + result);
        reportExtendedCapabilities(result);
        reportCapability(result);
    }

}
