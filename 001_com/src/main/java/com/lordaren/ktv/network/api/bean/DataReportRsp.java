/*
 * Two public fields: a boxed Integer code, null until set, and an error-info string.
 */
package com.lordaren.ktv.network.api.bean;

public class DataReportRsp {
    public Integer iCode;
    public String strErrInfo;
}
