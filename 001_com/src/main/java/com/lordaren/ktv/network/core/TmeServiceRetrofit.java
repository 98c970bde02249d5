/*
 * Builds implementations of service interfaces by dynamic proxy: getService returns one proxy per
 * interface, and each interface method is turned, on first use, into a MethodCaller by the
 * subclass's onCreateMethodCaller and cached. Calling a proxy method then runs that caller with
 * the arguments and returns whatever TmeCall it produces.
 */
package com.lordaren.ktv.network.core;

import com.lordaren.ktv.network.KtvRetrofitAPI;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class TmeServiceRetrofit implements KtvRetrofitAPI {
    protected static final String NEWLINE = System.getProperty("line.separator");

    /**
     * Static, so it is shared by every instance: the handler for an interface keeps the retrofit
     * that first requested it, and later instances receive the same proxy.
     */
    private static Map<Class<?>, TmeServiceHandler> handlerMap = new HashMap<>();

    public TmeServiceRetrofit() {

    }

    protected abstract MethodCaller onCreateMethodCaller(Class clazz, Method method);

    @Override
    public <T> T getService(Class<T> serviceClazz) {
        Objects.requireNonNull(serviceClazz, "serviceClazz is null!");
        // Proxy.newProxyInstance accepts only interfaces, so classes are rejected here with a
        // clearer message.
        if (!serviceClazz.isInterface()) {
            throw new RuntimeException(serviceClazz + " is not a interface !");
        }

        synchronized (handlerMap) {
            TmeServiceHandler handler = handlerMap.get(serviceClazz);
            if (handler == null) {
                handler = new TmeServiceHandler(this, serviceClazz);
                handlerMap.put(serviceClazz, handler);
            }

            return (T) handler.getImpl();
        }
    }

    public abstract static class MethodCaller<T extends TmeCall> {
        private final Class clazz;
        private final Method method;
        public String requestMethod;
        public String path;
        public boolean skipOpenId;
        public boolean doNotPrintRequest;

        public MethodCaller(Class clazz, Method method) {
            this.clazz = clazz;
            this.method = method;
        }

        public abstract T call(Object[] args);
    }

    private static class TmeServiceHandler implements InvocationHandler {
        private Class clazz;
        private Object impl;
        private Map<Method, MethodCaller> callerMap = new HashMap<>();
        private TmeServiceRetrofit retrofit;

        public TmeServiceHandler(TmeServiceRetrofit retrofit, Class clazz) {
            this.clazz = clazz;
            this.retrofit = retrofit;

            this.impl = Proxy.newProxyInstance(clazz.getClassLoader(),
                    new Class[] {clazz}, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // 非接口直接调用
            if (method.getDeclaringClass() == Object.class) {
                // equals, hashCode and toString run on the handler itself, not the proxy, so they
                // never reach onCreateMethodCaller.
                return method.invoke(this, args);
            }

            MethodCaller caller = null;
            synchronized (this.callerMap) {
                caller = this.callerMap.get(method);
                if (caller == null) {
                    // Creation happens inside the lock, so each Method gets one caller even under
                    // concurrent first calls.
                    caller = this.retrofit.onCreateMethodCaller(this.clazz, method);
                    this.callerMap.put(method, caller);
                }
            }

            // args is null for a method with no parameters, as java.lang.reflect.Proxy passes it.
            return caller.call(args);
        }

        public final Object getImpl() {
            return this.impl;
        }
    }
}
