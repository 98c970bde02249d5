/*
 * Process-wide entry point for device type data. init hands the config's logger, storage and
 * reporter to static utilities, builds a resolver for the config's class and starts the capability
 * broadcast query. The getters and query delegate to that resolver and turn null into an empty
 * string. Before init the resolver-backed getters return "" and query does nothing. getDeviceModel
 * reads DeviceInfo directly and works without init.
 */
package com.lanvenex.devtype.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.devtype.QueryCallback;
import com.lanvenex.devtype.broadcast.DevCapReceiver;
import com.lanvenex.devtype.utils.CustomConfig;
import com.lanvenex.devtype.utils.DeviceInfo;
import com.lanvenex.devtype.utils.EventReporter;
import com.lanvenex.devtype.utils.Logger;

import java.util.List;

public class DevTypeManager {

    /**
     * volatile is required for the double-checked locking below, so another thread never sees a
     * partly built instance.
     */
    private static volatile DevTypeManager instance;
    private DevTypeResolver resolver;

    public static DevTypeManager getInstance() {
        if (instance == null) {
            synchronized (DevTypeManager.class) {
                if (instance == null) {
                    instance = new DevTypeManager();
                }
            }
        }
        return instance;
    }

    private void initResolver(@NonNull Context ctx, @NonNull ConfigHolder configHolder) {
        resolver = ResolverFactory.create(configHolder);
        resolver.attach(ctx);
    }

    @NonNull
    public String getType(boolean filterNumber) {
        // Returns the resolver's raw type, which is the matched vendor source's code. getDevType
        // returns the vendor's name instead.
        String type = resolver == null ? null : resolver.getRawType(filterNumber);
        return orEmpty(type);
    }

    /**
     * 获取设备型号
     *
     * @return 字符串格式的型号
     */
    @NonNull
    public String getDeviceModel(boolean filterNumber) {
        String model = DeviceInfo.getModel();
        // With filterNumber the model goes through DeviceInfo.encode, the same transform the
        // resolver applies to its encoded copies.
        return orEmpty(filterNumber ? DeviceInfo.encode(model) : model);
    }

    @NonNull
    public String getVendorAlias(boolean filterNumber) {
        String vendor = resolver == null ? null : resolver.getVendorAlias(filterNumber);
        return orEmpty(vendor);
    }

    /**
     * 设备类型初始化
     *
     * @param ctx          上下文
     * @param configHolder 配置holder
     */
    public void init(@NonNull Context ctx, @NonNull ConfigHolder configHolder) {
        // Logging, storage and reporting are set up first because the resolver and the capability
        // receiver log, write to CustomConfig and report events.
        Logger.setLogger(configHolder.getLogger()); // 日志

        CustomConfig.init(ctx, configHolder.getStorage()); // 自定义配置
        EventReporter.setReporter(configHolder.getReporter()); // 打点

        // ResolverFactory throws IllegalArgumentException for an unsupported config class. In that
        // case resolver keeps its previous value and the receiver is never registered.
        initResolver(ctx, configHolder); // 设备信息匹配
        DevCapReceiver.register(ctx, configHolder.getCapabilities()); // 能力查询
    }

    @NonNull
    public String getDevType(boolean filterNumber) {
        String devType = resolver != null ? resolver.getType(filterNumber) : null;
        return orEmpty(devType);
    }

    public void query(List<String> params, @NonNull QueryCallback callback) {
        // Without a resolver the callback is never invoked, neither onResult nor onError.
        if (resolver != null) {
            resolver.query(params, callback);
        }
    }

    @NonNull
    private String orEmpty(@Nullable String input) {
        return input == null ? "" : input;
    }
}
