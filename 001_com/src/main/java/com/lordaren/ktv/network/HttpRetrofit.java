/*
 * Turns annotated service-interface methods into HTTP calls on the open API gateways. For each
 * method, OpenApiCaller reads the @Gateway, @Path, @Get, @Param, @JceFormat and @Attributes
 * annotations once. Each invocation then yields an HttpTmeCall that holds the arguments. For
 * gateways that need a token, onEnqueue runs a token chain whose finish triggers the send.
 * onSendReq builds the path or JSON body, gets an OkHttp Call from the registered GatewayEngine
 * and enqueues it with the call itself as callback. dispatchResult unwraps the OpenApiResponse
 * envelope, retries on token expiry and reports failures as ResponseException.
 */
package com.lordaren.ktv.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.news.qnrouter.service.Services;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.app.AppConfig;
import com.lordaren.ktv.common.chain.ChainCallback;
import com.lordaren.ktv.common.chain.ChainExecutor;
import com.lordaren.ktv.common.chain.ChainInterceptor;
import com.lordaren.ktv.network.anno.Attributes;
import com.lordaren.ktv.network.anno.Gateway;
import com.lordaren.ktv.network.anno.Get;
import com.lordaren.ktv.network.anno.JceFormat;
import com.lordaren.ktv.network.anno.Param;
import com.lordaren.ktv.network.anno.Path;
import com.lordaren.ktv.network.api.bean.OpenApiResponse;
import com.lordaren.ktv.network.core.SDKToken;
import com.lordaren.ktv.network.core.TmeCall;
import com.lordaren.ktv.network.core.TmeCallStatus;
import com.lordaren.ktv.network.core.TmeCallback;
import com.lordaren.ktv.network.core.TmeServiceRetrofit;
import com.lordaren.ktv.network.util.KTVTypeToken;
import com.lordaren.ktv.network.util.Utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpRetrofit extends TmeServiceRetrofit implements TmeCall.OnCallInterceptor {
    private static final String HEADER_TOKEN = "X-Open-Access-Token";
    /**
     * Static, so debug() on any instance switches logging for every instance and for the static
     * helpers.
     */
    private static boolean enableDebugLog = true;
    /**
     * Shared by request logging and every response parse, including the envelope parse in
     * dispatchResult.
     */
    private static Gson sGson = new GsonBuilder().setPrettyPrinting().create();
    private static final String HEADER_DEVICE_ID = "Device-ID";
    private static final String TAG = "KTVRetrofit";
    /**
     * An envelope error code that makes dispatchResult clear the access token and re-enqueue the
     * call.
     */
    private static final int CODE_TOKEN_EXPIRED = 40002;
    private static final int CODE_SUCCESS = 0;
    /**
     * Static and shared by all instances; every access is synchronized on the map itself.
     */
    private static final Map<GatewayAPI, GatewayEngine> engineMap = new HashMap<>();
    /**
     * Field initializers run before the constructor body, so the engines registered in the
     * constructor receive this Services-provided instance.
     */
    private TokenEngine tokenEngine = Services.get(TokenEngine.class);
    private TokenChainListenerImpl chainListener = new TokenChainListenerImpl();

    /**
     * The token gateway gets a default HttpGatewayEngine, while the business and upload gateways
     * get explicitly built ones. Engines registered here keep the token engine held at this
     * moment.
     */
    public HttpRetrofit() {
        registerGatewayEngine(GatewayAPI.OPEN_API_TOKEN);
        registerGatewayEngine(GatewayAPI.OPEN_API_BUSINESS, new HttpGatewayEngine(tokenEngine));
        registerGatewayEngine(GatewayAPI.OPEN_API_UPLOAD, new HttpGatewayEngine(tokenEngine));
        println("tokenEngine = " + tokenEngine);
    }

    /**
     * Replaces only the engine used by onEnqueue and by later registerGatewayEngine(GatewayAPI)
     * calls; engines that are already registered keep their own.
     */
    public HttpRetrofit setTokenEngine(TokenEngine tokenEngine) {
        this.tokenEngine = tokenEngine;
        return this;
    }

    /**
     * Returns this so it can be chained; the flag it sets is static.
     */
    public HttpRetrofit debug(boolean enableDebugLog) {
        HttpRetrofit.enableDebugLog = enableDebugLog;
        return this;
    }

    public static Gson getGson() {
        return sGson;
    }

    /**
     * Returns null for a gateway that was never registered; onSendReq calls execute on the result
     * without a null check.
     */
    public GatewayEngine getGatewayEngine(GatewayAPI openAPI) {
        synchronized (engineMap) {
            return engineMap.get(openAPI);
        }
    }

    /**
     * Builds a new HttpGatewayEngine from the current tokenEngine and replaces any engine already
     * mapped to this gateway.
     */
    public HttpRetrofit registerGatewayEngine(GatewayAPI openAPI) {
        synchronized (engineMap) {
            engineMap.put(openAPI, new HttpGatewayEngine(tokenEngine).setGateway(openAPI));
        }
        return this;
    }

    /**
     * Binds the given engine to the gateway before storing it, so one engine instance registered
     * for two gateways ends up set to the last one.
     */
    public HttpRetrofit registerGatewayEngine(GatewayAPI openAPI, HttpGatewayEngine engine) {
        synchronized (engineMap) {
            engine.setGateway(openAPI);
            engineMap.put(openAPI, engine);
        }
        return this;
    }

    @Override
    protected MethodCaller onCreateMethodCaller(Class clazz, Method m) {
        GatewayAPI gatewayAPI = null;
        Annotation gateway;
        gateway = clazz.getAnnotation(Gateway.class);
        // Without the annotation, gatewayAPI stays null and is passed on as is.
        if (gateway != null && gateway.annotationType() == Gateway.class) {
            gatewayAPI = ((Gateway) gateway).value();
        } else {
            println("onCreateMethodCaller error gatewayAPI is null");
        }
        return new OpenApiCaller(clazz, gatewayAPI, m);
    }

    /**
     * Only calls whose gateway needs a token reach here, because OpenApiCaller.call sets the
     * interceptor only for them. Returning true means the chain now owns the send:
     * TokenChainListenerImpl calls executeSend when it finishes and dispatchFail when it fails.
     */
    @Override
    @SuppressWarnings("all")
    public boolean onEnqueue(TmeCall call) {
        // Without a token engine the call is not intercepted.
        if (tokenEngine == null)
            return false;
        ChainExecutor chain = tokenEngine.createChain(call, false);
        call.setChain(chain);
        // The chain runs only when it carries the TmeCall attachment; otherwise nothing is
        // executed, yet true is still returned.
        if (chain.getAttachment(TmeCall.class) != null) {
            chain.execute(chainListener);
        } else {
            println("tme call not found");
        }

        println("intercept by tokenEngine = " + tokenEngine);
        return true;
    }

    /**
     * Logs only while the static enableDebugLog flag is set.
     */
    public static final void println(String msg) {
        if (!enableDebugLog) {
            return;
        }
        TmeLog.println(TAG, msg);
    }

    /**
     * A single request. It is its own OkHttp Callback, so onResponse and onFailure run on the
     * enqueued OkHttp call and then forward the result to the TmeCallback.
     */
    static class HttpTmeCall<Rsp> extends TmeCall<Rsp> implements Callback {
        private final HttpRetrofit httpRetrofit;
        public final OpenApiCaller caller;
        private long beginTimeMs;
        private Call httpCall;
        /**
         * Starts as the shared immutable empty map; obtainMap swaps in a private map on first use.
         * In the shown code it is only read for request logging.
         */
        private Map<String, Object> param = Collections.EMPTY_MAP;
        private long sendId;
        /**
         * Counts token-expiry re-enqueues in dispatchResult; it is never reset, so it caps the
         * retries over the call's whole life.
         */
        private int retryTime = 0;

        public HttpTmeCall(HttpRetrofit httpRetrofit, OpenApiCaller caller, Object[] args) {
            setArgs(args);
            this.httpRetrofit = httpRetrofit;
            this.caller = caller;
        }

        /**
         * The identity check against EMPTY_MAP means only the first call allocates; the
         * LinkedHashMap keeps insertion order for logging.
         */
        public Map<String, Object> obtainMap() {
            if (param == Collections.EMPTY_MAP) {
                param = new LinkedHashMap<>();
            }
            return param;
        }

        /**
         * Synchronized and clears httpCall, so a second cancel does nothing.
         */
        @Override
        protected synchronized void onCancel() {
            println("cancel " + sendId);
            if (httpCall != null) {
                httpCall.cancel();
                httpCall = null;
            }
        }

        private String createGetUrlParams() {
            if (isArgsEmpty() || caller.params.isEmpty()) {
                return "";
            } else if (caller.params.size() > 1) {
                throw new IllegalArgumentException("'GET' Request must only have one 'Param'");
            }
            // The first parameter's argument is used only when that parameter carries @Param, so a
            // method without @Param adds nothing to the path.
            Object arg = caller.params.get(0) != null ? getArgs()[0] : null;
            String paramValue = arg == null ? null : String.valueOf(arg);
            if (TextUtils.isEmpty(paramValue)) {
                return "";
            }
            return paramValue;
        }

        /**
         * Pairs params[i] with args[i]. For example, params ["id", null] with args [5, "x"] give
         * {"id":5}. Any exception while building the object falls back to "{}".
         */
        private String createRequestJson() {
            if (isArgsEmpty() || caller.params.isEmpty()) {
                return "{}";
            }
            JSONObject object = new JSONObject();
            try {
                Object[] mArgs = getArgs();
                for (int i = 0; i < caller.params.size(); i++) {
                    Object value = mArgs[i];
                    String key = caller.params.get(i);
                    // Parameters without @Param have a null key and are skipped, as are null
                    // arguments.
                    if (value == null || key == null) {
                        continue;
                    } else if (value instanceof Collection) {
                        object.put(key, new JSONArray((Collection) value));
                    } else if (value instanceof Map) {
                        object.put(key, new JSONObject((Map) value));
                    } else {
                        object.put(key, value);
                    }
                }
                return object.toString();
            } catch (Exception e) {
                println("Request error: " + e);
                return "{}";
            }
        }

        /**
         * Replaces the parts of a network error message that change from run to run with the word
         * IGNORE, so equal failures log alike. For example, "... port 8080" becomes "... (port
         * IGNORE)". The new IOException carries the original's cause, not the original itself. The
         * input is returned unchanged when its message is null or the rewrite throws.
         */
        private static Exception formatException(IOException exception) {
            if (exception == null || exception.getMessage() == null) {
                return exception;
            }
            try {
                // replaceFirst changes only the first match of each pattern.
                String fmtMsg = exception.getMessage()
                        .replaceFirst("DnsPool@\\w+", "DnsPool@" + "IGNORE")
                        .replaceFirst("batch get \\[\\w+\\]", "batch get [" + "IGNORE" + "]")
                        .replaceFirst("SSLException: Read error: ssl%\\w+", "SSLException: Read error: ssl%" + "IGNORE")
                        .replaceFirst("(port \\d{4,8})", "(port " + "IGNORE" + ")");
                Logger.w(TAG, "wrf " + fmtMsg);
                return new IOException(fmtMsg, exception.getCause());
            } catch (Exception ignore) {
                Logger.e(TAG, "formatException error: " + ignore);
            }
            return exception;
        }

        /**
         * Network failure: the code and subCode are both set to -1 and the formatted exception
         * becomes the cause of the ResponseException.
         */
        @Override
        public void onFailure(Call call, IOException exception) {
            setStatus(TmeCallStatus.FINISH);
            setUseTimeMs(SystemClock.uptimeMillis() - beginTimeMs);
            println("url: " + getShortUrl(call) + ", sendId: " + sendId + ", response fail: " + exception);
            Exception newException = formatException(exception);
            setRetCode(-1, -1, "response fail: " + newException, null);
            final ResponseException e = new ResponseException(getCode(), getSubCode(), getMsg(), newException);
            final TmeCallback callback = getCallback();
            // Anything thrown by the callback is swallowed, so it cannot escape into OkHttp's
            // thread.
            if (callback != null) {
                try {
                    callback.dispatchFail((TmeCall<Object>) HttpTmeCall.this, e);
                } catch (Throwable ignore) {
                }
            }
        }

        /**
         * The timing and header bookkeeping run before the callback check, so they are recorded
         * even when nobody listens.
         */
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            setStatus(TmeCallStatus.FINISH);
            long useTimeMs = SystemClock.uptimeMillis() - beginTimeMs;
            setUseTimeMs(useTimeMs);
            final TmeCallback callback = getCallback();
            if (response != null && response.headers() != null) {
                Headers headers = response.headers();
                // Logs only the first client-ip or x-forwarded-for header it finds.
                for (int i = 0; i < headers.size(); i++) {
                    String key = headers.name(i);
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    key = key.trim();
                    if ("client-ip".equalsIgnoreCase(key) || "x-forwarded-for".equalsIgnoreCase(key)) {
                        println("internetIP = " + headers.value(i));
                        break;
                    }
                }
                try {
                    // The server's Date header, when present and parseable, is passed to
                    // setServerTimeMs; a parse error is only logged.
                    Date date = headers.getDate("date");
                    if (date != null) {
                        println("TimeManager" + " setServerDate: " + date);
                        setServerTimeMs(date.getTime());
                    }
                } catch (Exception ignore) {
                    println("parseDate error: " + ignore);
                }
            }
            // With no callback the body is never read, so the response is closed here.
            if (callback == null) {
                if (response != null) {
                    response.close();
                }
                return;
            }
            String jsonString = "";
            try {
                if (response.body() != null) {
                    jsonString = response.body().string();
                }
                // @JceFormat methods skip the OpenApiResponse envelope. A String type gets the raw
                // text, a JsonObject type gets a parsed tree, and any other type is parsed
                // directly with Gson.
                if (caller.isJceFormat) {
                    if (caller.responseClazz == String.class) {
                        callback.dispatchSuccess(this, (Rsp) jsonString);
                    } else if (caller.responseClazz == JsonObject.class) {
                        callback.dispatchSuccess(this, (Rsp) new JsonParser().parse(jsonString).getAsJsonObject());
                    } else {
                        callback.dispatchSuccess(this, sGson.fromJson(jsonString, caller.responseClazz));
                    }
                } else {
                    // Debug builds log the whole body; other builds log only its length.
                    int length = jsonString != null ? jsonString.length() : 0;
                    if (AppConfig.getInstance().isDebug()) {
                        println("url: " + getShortUrl(call) + ", sendId: " + sendId + ", response string: " + jsonString);
                    } else {
                        println("url: " + getShortUrl(call) + ", sendId: " + sendId + ", response content size: " + length);
                    }
                    dispatchResult(this, jsonString);
                }

            } catch (Throwable e) {
                // Any error while reading, parsing or dispatching, including one thrown by
                // dispatchErrorResult, is reported with the HTTP status as code and -1 as subCode.
                setRetCode(response.code(), -1, "response error2: " + jsonString, null);
                ResponseException responseException = new ResponseException(getCode(), getSubCode(), getMsg(), e);
                Logger.e(TAG, "url: " + getShortUrl(call) + ", sendId: " + sendId + ", " + getMsg());
                callback.dispatchFail(this, responseException);
            }
        }

        /**
         * Does nothing once the call is cancelled. When the engine returns no Call, the method
         * returns after logging and the callback is never invoked.
         */
        @Override
        protected void onSendReq() {
            if (isCancel()) {
                return;
            }
            sendId = generateSendId();
            beginTimeMs = SystemClock.uptimeMillis();
            GatewayEngine engine = httpRetrofit.getGatewayEngine(caller.gateway);
            // For GET, the path gets the argument appended and no body is sent; for any other
            // method, the base path is used and the arguments go into a JSON body.
            if ("GET".equals(caller.requestMethod)) {
                this.path = caller.path + createGetUrlParams();
            } else {
                this.path = caller.path;
                bodyString = createRequestJson();
            }
            // The engine turns this call (path, bodyString, gateway) into an OkHttp Call; the cast
            // assumes it returns one.
            httpCall = (Call) engine.execute(this);
            if (httpCall == null) {
                println("httpCall is null " + caller);
                return;
            }
            setUrl(getShortUrl(httpCall).toString());
            if (enableDebugLog) {
                List<String> loggerList = new ArrayList<>();
                loggerList.add("Uri(" + sendId + "): " + getShortUrl(httpCall));
                Headers headers = httpCall.request().headers();
                if (headers != null && headers.size() > 0) {
                    for (int i = 0, size = headers.size(); i < size; i++) {
                        String key = headers.name(i);
                        String value = headers.value(i);
                        // token and device id headers are only logged in shortened form
                        boolean isSecurity = HEADER_TOKEN.equals(key) || HEADER_DEVICE_ID.equals(key);
                        if (value.length() > 6 && isSecurity) {
                            value = value.substring(0, 6);
                        }
                        loggerList.add(key + " = " + value);
                    }
                }
                String[] loggerInfos = new String[loggerList.size()];
                loggerList.toArray(loggerInfos);
                Object requestLogObject = null;
                // Prefers the obtainMap parameters when any were added, otherwise logs the JSON
                // body; methods flagged attr_do_not_print_request log null instead.
                if (!caller.doNotPrintRequest) {
                    if (param != null && !param.isEmpty()) {
                        requestLogObject = param;
                    } else {
                        requestLogObject = bodyString;
                    }
                }
                TmeLog.formatPrintln(TAG, requestLogObject, loggerInfos);
            }
            // Enqueues with this as the callback, so the reply comes back through onResponse or
            // onFailure.
            if (httpCall != null) {
                httpCall.enqueue(this);
            }
        }

        /**
         * Strips the token and upload service URIs and two path prefixes for shorter logs. For
         * example, a URL under the token URI with path "/karaoke/base/song" becomes "/song". A
         * null call gives "".
         */
        private static String getShortUrl(Call httpCall) {
            if (httpCall == null) {
                return "";
            }
            return httpCall.request().url().toString()
                    .replace(GatewayAPI.OPEN_API_TOKEN.serviceUri, "")
                    .replace(GatewayAPI.OPEN_API_UPLOAD.serviceUri, "")
                    .replace("karaoke/report/", "")
                    .replace("karaoke/base/", "");
        }

        /**
         * Returns the counter value even when it has passed the limit, and only resets the counter
         * afterwards. For example, 536870912 is returned once, and the next id is 10001.
         */
        private long generateSendId() {
            int value = sSendIdGenerator.incrementAndGet();
            if (value > sMaxSendId) {
                sSendIdGenerator.set(10000);
            }
            return value;
        }

        /**
         * Ids stay within 29 bits apart from the single overshoot noted on generateSendId. The
         * counter is static, so all calls share one id sequence.
         */
        private static final int sMaxSendId = (1 << 29) - 1;// 29 bit: 536870911
        private static final AtomicInteger sSendIdGenerator = new AtomicInteger(10000);
    }

    /**
     * Parses the body as OpenApiResponse whose data type is the method's response type, stores the
     * code, subCode, message and error data on the call, then dispatches success or failure. Only
     * called from onResponse once a callback exists.
     */
    private static void dispatchResult(HttpTmeCall<?> call, String data) {
        final TmeCallback callback = call.getCallback();
        boolean parsed = false;
        try {
            // Builds the generic type OpenApiResponse<responseClazz>, so Gson fills data with the
            // declared type.
            KTVTypeToken<?> parameterized = KTVTypeToken.getParameterized(OpenApiResponse.class, call.caller.responseClazz);
            OpenApiResponse<?> response = sGson.fromJson(data, parameterized.getType());
            call.setRetCode(response.getErrorCode(), response.sub_code, response.getErrorMsg(), response.error_data);
            // A success with no data field is treated as an unwrapped reply, so the whole body is
            // parsed as the response type.
            Object result = response.getErrorCode() == CODE_SUCCESS && response.getData() == null
                    ? sGson.fromJson(data, call.caller.responseClazz) : response.getData();
            // Set before any callback runs, so the catch below can tell a parse failure from an
            // exception thrown by a callback.
            parsed = true;
            if (response.getErrorCode() == CODE_SUCCESS) {
                callback.dispatchSuccess((TmeCall<Object>) call, result);
            } else {
                // Token expired: the access token is cleared and the same call is re-enqueued with
                // its callback. retryTime 0 and 1 allow two retries, so the third expiry is
                // reported as a failure.
                if (response.getErrorCode() == CODE_TOKEN_EXPIRED) {// 40002
                    SDKToken.INSTANCE.clearAccessToken();
                    if (call.retryTime < 2) {
                        Logger.i(TAG, "retry for 40002, token expired, retryTime " + call.retryTime);
                        // Status goes back to IDLE before enqueue so the call can be sent again.
                        call.setStatus(TmeCallStatus.IDLE);
                        call.enqueue(callback);
                        call.retryTime++;
                    } else {
                        Logger.e(TAG, "url: " + call.getUrl() + ", sendId: " + call.sendId + ", " + response.getErrorMsg());
                        ResponseException e = new ResponseException(response.getErrorCode(), response.sub_code, response.getErrorMsg(), response.error_data);
                        callback.dispatchFail(call, e);
                    }
                } else {
                    Logger.e(TAG, "url: " + call.getUrl() + ", sendId: " + call.sendId + ", " + response.getErrorMsg());
                    ResponseException e = new ResponseException(response.getErrorCode(), response.sub_code, response.getErrorMsg(), response.error_data);
                    callback.dispatchFail(call, e);
                }
            }
        } catch (Exception e) {
            // The parse had succeeded, so the exception came from dispatching; it is only logged
            // and no second callback is made.
            if (parsed) {
                Logger.e(TAG, "url: " + call.getUrl() + ", sendId: " + call.sendId + ", dispatch error: " + e);
                return;
            }
            // The envelope parse failed, so the body is tried directly as the response type, and
            // if that fails too, it is handled as an error envelope.
            try {
                Logger.e(TAG, "url: " + call.getUrl() + ", sendId: " + call.sendId + ", error3: " + e);
                callback.dispatchSuccess(call, sGson.fromJson(data, call.caller.responseClazz));
            } catch (Exception ee) {
                dispatchErrorResult(call, data);
            }
        }
    }


    /**
     * Reads only the envelope's code, subCode, message and error data, with data as String, and
     * always reports a failure. An exception here propagates to onResponse, which reports the HTTP
     * status instead.
     */
    private static void dispatchErrorResult(HttpTmeCall<?> call, String data) {
        KTVTypeToken<?> parameterized = KTVTypeToken.getParameterized(OpenApiResponse.class, String.class);
        OpenApiResponse<?> response = sGson.fromJson(data, parameterized.getType());
        call.setRetCode(response.getErrorCode(), response.sub_code, response.getErrorMsg(), response.error_data);
        // A parsed code of 0 would make the failure look like a success, so it is replaced by -1
        // and -1 with the raw body as message.
        if (call.getCode() == CODE_SUCCESS) {
            call.setRetCode(-1, -1, "response error: " + data, null);
        }
        ResponseException e = new ResponseException(call.getCode(), call.getSubCode(), call.getMsg());
        Logger.e(TAG, "url: " + call.getUrl() + ", sendId: " + call.sendId + ", " + call.getMsg());
        call.getCallback().dispatchFail(call, e);
    }

    /**
     * Per-method metadata built once by onCreateMethodCaller and shared by every HttpTmeCall it
     * creates.
     */
    class OpenApiCaller extends MethodCaller<HttpTmeCall> {
        private List<String> params = Collections.EMPTY_LIST;
        private GatewayAPI gateway;
        private Type responseClazz;
        private boolean isJceFormat = false;

        public OpenApiCaller(Class clazz, GatewayAPI gateway, Method method) {
            super(clazz, method);
            this.gateway = gateway;
            Type type = method.getGenericReturnType();
            // The return type must be generic with exactly one argument, which becomes the
            // response type. A raw return type fails at this cast.
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            if (actualTypeArguments == null || actualTypeArguments.length != 1) {
                println("error " + method);
                throw new IllegalArgumentException("Method " + method + " must assign TmeCall<?>");
            }
            Type argType = actualTypeArguments[0];
            // Type variables and wildcards are rejected, because Gson needs a concrete type.
            if (Utils.hasUnresolvableType(argType)) {
                throw new IllegalArgumentException("Method return type must not include a type variable or wildcard: " + argType + " in " + method);
            }
            this.responseClazz = argType;
            this.isJceFormat = method.getAnnotation(JceFormat.class) != null;
            // Every service method needs @Path; without it this dereference throws.
            this.path = method.getAnnotation(Path.class).value();
            if (responseClazz == null) {
                println("error responseClazz not found " + method);
                throw new IllegalArgumentException("Method " + method + " response type not found!");
            }
            // Only @Get selects GET. Everything else is "DEFAULT", which onSendReq sends with a
            // JSON body.
            if (method.getAnnotation(Get.class) != null) {
                this.requestMethod = "GET";
            } else {
                this.requestMethod = "DEFAULT";
            }
            parseCallAttributes(method);
            // Builds one entry per method parameter, holding the @Param name or null, so index i
            // of params lines up with args[i].
            Annotation[][] annotationsArray = method.getParameterAnnotations();
            if (annotationsArray != null && annotationsArray.length > 0) {
                this.params = new ArrayList<>(annotationsArray.length);
                for (int i = 0; i < annotationsArray.length; i++) {
                    Annotation[] annotations = annotationsArray[i];
                    boolean isParamFound = false;
                    if (annotations != null && annotations.length > 0) {
                        for (Annotation annotation : annotations) {
                            if (annotation instanceof Param) {
                                Param param = (Param) annotation;
                                params.add(param.value());
                                isParamFound = true;
                                break;
                            }
                        }
                    }
                    // A null placeholder keeps the indexes aligned; createRequestJson skips it.
                    if (!isParamFound) {
                        params.add(null);
                    }
                }
            }
        }

        private void parseCallAttributes(Method method) {
            Attributes attributes = method.getAnnotation(Attributes.class);
            if (attributes == null) {
                return;
            }
            String value = attributes.value();
            try {
                JSONObject json = new JSONObject(value);
                if (json.optBoolean("attr_no_openid", false)) {
                    skipOpenId = true;
                }
                if (json.optBoolean("attr_do_not_print_request", false)) {
                    doNotPrintRequest = true;
                }
            } catch (Exception exe) {
                println("'Attributes' value is not json: " + method);
                throw new IllegalArgumentException(exe);
            }
        }

        /**
         * Creates a fresh HttpTmeCall for each invocation, holding the arguments.
         */
        @Override
        public HttpTmeCall call(Object[] args) {
            HttpTmeCall call = new HttpTmeCall(HttpRetrofit.this, this, args);
            // Only token-requiring gateways route through onEnqueue, so OPEN_API_TOKEN calls never
            // wait on the token chain.
            if (gateway.needToken) {
                call.setOnCallInterceptor(HttpRetrofit.this);
            }
            return call;
        }
    }

    /**
     * Receives the token chain's outcome. Only finish and fail act; they send the attached call or
     * fail it.
     */
    private class TokenChainListenerImpl implements ChainCallback {

        @Override
        public void onExecuteStart(ChainExecutor chain, ChainInterceptor interceptor) {

        }

        public void onExecutePoll(ChainExecutor chain, ChainInterceptor interceptor) {

        }

        @Override
        public void onExecuteProgress(ChainExecutor chain, ChainInterceptor interceptor, int progress) {

        }

        @Override
        public void onExecuteEnd(ChainExecutor chain, ChainInterceptor interceptor, long time) {

        }

        /**
         * The token step succeeded, so the attached call's actual HTTP request can go out.
         */
        @Override
        public void onExecuteFinish(ChainExecutor chain, long time) {
            TmeCall call = chain.getAttachment(TmeCall.class);
            if (call != null) {
                call.executeSend();
            }
        }

        /**
         * Fails the attached call with the chain's error, so the HTTP request is never sent.
         */
        @Override
        public void onExecuteFail(ChainExecutor chain, ChainInterceptor interceptor, Throwable e, long time) {
            TmeCall call = chain.getAttachment(TmeCall.class);
            // The chain's ResponseException codes are copied only while the call still holds code
            // 0, so a code set earlier is kept.
            if (call.getCode() == CODE_SUCCESS && e instanceof ResponseException) {
                ResponseException e2 = (ResponseException) e;
                call.setRetCode(e2.code, e2.subCode, e2.msg, null);
            }
            call.dispatchFail(e);
        }

        @Override
        public void onExecuteCancel(ChainExecutor chain) {

        }
    }
}
