/*
 * Maps "service#impl" keys to implementation class names, filled by the static block and by
 * register, and caches one created instance per key. get reads the cache without locking; on a
 * miss it checks again and creates under the class lock, which also guards registry. A failed
 * creation logs a warning if a class name was registered, tells the page fault listener and
 * returns null. Null is never cached, so each later get tries again.
 */
package com.tencent.news.qnrouter.service;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The service registry: an interface (and an optional implementation name) maps to the class that
 * implements it; the first get() creates the one instance (a private constructor is allowed).
 */
public final class Services {

    public static final String DEFAULT_IMPL = "";

    private static final Map<String, String> registry = new HashMap<>();
    /**
     * Concurrent, so the first lookup in get needs no lock.
     */
    private static final Map<String, Object> instances = new ConcurrentHashMap<>();
    private static volatile IServicePageFaultListener pageFaultListener;

    static {
        // Bound as the class loads. The second binding sits under a named implementation, so only
        // get with that name reaches it.
        register("com.lordaren.ktv.network.TokenEngine", DEFAULT_IMPL, "com.lordaren.ktv.login.token.SDKTokenEngine");
        register("com.lordaren.ktv.network.KtvRetrofitAPI", "_http_impl_", "com.lordaren.ktv.network.HttpRetrofit");
        register("com.lordaren.ktv.plugin.module.user.IKUser", DEFAULT_IMPL, "com.lordaren.ktv.plugin.module.user.IKUserImpl");
        register("com.lordaren.ktv.audio.api.AudioPlayService", DEFAULT_IMPL, "privinix.support.audio.AudioSpeakerPlayService");
    }

    private Services() {
    }

    private static String key(String serviceName, String implName) {
        // A null implName gives the same key as DEFAULT_IMPL; for example, key("a.B", "x") is
        // "a.B#x".
        return serviceName + "#" + (implName == null ? DEFAULT_IMPL : implName);
    }

    public static synchronized void register(String serviceName, String implName, String implClassName) {
        registry.put(key(serviceName, implName), implClassName);
    }

    public static void setPageFaultListener(IServicePageFaultListener listener) {
        pageFaultListener = listener;
    }

    public static <T> T get(Class<T> service) {
        return get(service, DEFAULT_IMPL);
    }

    public static <T> T get(Class<T> service, String implName) {
        String key = key(service.getName(), implName);
        Object instance = instances.get(key);
        if (instance == null) {
            synchronized (Services.class) {
                // Checked again under the lock, so two threads that missed together create only
                // one instance.
                instance = instances.get(key);
                if (instance == null) {
                    instance = create(service, implName);
                    if (instance != null) {
                        instances.put(key, instance);
                    }
                }
            }
        }
        // Throws ClassCastException when the registered class does not implement service; null
        // passes through as null.
        return service.cast(instance);
    }

    private static Object create(Class<?> service, String implName) {
        String implClassName = registry.get(key(service.getName(), implName));
        try {
            if (implClassName == null) {
                // A missing registration goes through the same catch: no warning is logged, but
                // the listener is still told.
                throw new ClassNotFoundException("no implementation registered");
            }
            Constructor<?> constructor = Class.forName(implClassName).getDeclaredConstructor();
            // Lets a private no-argument constructor be used.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Throwable e) {
            if (implClassName != null) {
                Logger.getLogger(Services.class.getName()).log(Level.WARNING,
                        "cannot create " + implClassName + " for " + service.getName() + "#" + implName, e);
            }
            IServicePageFaultListener listener = pageFaultListener;
            if (listener != null) {
                // With nothing registered, the module name is the text "null". The callback given
                // here ignores every outcome, so nothing here fills the cache after a load.
                listener.onNeedDynamicModule(String.valueOf(implClassName), service.getName(), implName, new IModuleLoadCallback() {
                    @Override
                    public void onLoadSuccess(String moduleName) {
                    }

                    @Override
                    public void initModule(String moduleName) {
                    }

                    @Override
                    public void onLoadError(String moduleName, Throwable throwable) {
                    }
                });
            }
            return null;
        }
    }
}
