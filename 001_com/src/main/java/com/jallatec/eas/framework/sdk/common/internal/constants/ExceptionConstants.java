/*
 * Defines shared integer result codes, some paired with a Chinese message string: 200 means
 * success, 401–404 mark bad arguments, no permission, unsupported API or missing resources,
 * 501–502 an absent or failing service, and 600–601 protobuf or remote-call failures. Only OK,
 * ILLEGAL_ARGUMENT, NOT_SUPPORTED and SUPPORT_SERVER_ERROR have a matching _STRING message.
 */
package com.jallatec.eas.framework.sdk.common.internal.constants;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * Every member is a static final compile-time constant, so callers inline the values and must be
 * recompiled if one changes.
 */
@KeepForSdk
public abstract class ExceptionConstants {
    /**
     * 操作成功
     */
    public static final int OK = 200;


    /**
     * 操作成功 详情
     */
    public static final String OK_STRING = "操作成功";
    /**
     * 非法参数
     */
    public static final int ILLEGAL_ARGUMENT = 403;


    /**
     * 非法参数 详情
     */
    public static final String ILLEGAL_ARGUMENT_STRING = "非法参数";
    /**
     * 无权限
     */
    public static final int UNAUTHORIZED = 401;


    /**
     * 不支持该API
     */
    public static final int NOT_SUPPORTED = 402;


    /**
     * 不支持该API 详情
     */
    public static final String NOT_SUPPORTED_STRING = "不支持该API";
    /**
     * 资源未找到
     */
    public static final int NOT_FOUND = 404;
    /**
     * 对应服务不存在
     */
    public static final int SUPPORT_SERVER_NOT_EXISTS=501;

    /**
     * service异常
     */
    public static final int SUPPORT_SERVER_ERROR=502;


    /**
     * service异常 详情
     */
    public static final String SUPPORT_SERVER_ERROR_STRING="Service异常";
    /**
     * protobuf异常
     */
    public static final int PROTOBUF_EXCEPTION=600;
    /**
     * 远程调用异常
     */
    public static final int REMOTE_CALL_EXCEPTION=601;

}
