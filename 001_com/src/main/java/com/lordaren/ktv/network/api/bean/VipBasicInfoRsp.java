/*
 * Carries basic VIP timing: the remaining seconds, an end time as text, and the current time plus
 * the first start, current start and end times as Long values. The getters and setters only read
 * and write the fields.
 */
package com.lordaren.ktv.network.api.bean;

public class VipBasicInfoRsp{

    /**
     * These fields carry no serialization annotations, so a mapper that binds by field name needs
     * JSON keys spelled exactly like these fields, prefixes included.
     */
    private Long iRemainSeconds;
    private String strEndTime;
    private Long uCurrTime;
    private Long uFirstVipStartTime;
    private Long uVipEndTime;
    private Long uVipStartTime;

    public Long getIRemainSeconds() {
        return iRemainSeconds;
    }

    public String getStrEndTime() {
        return strEndTime;
    }

    public Long getUCurrTime() {
        return uCurrTime;
    }

    public Long getUFirstVipStartTime() {
        return uFirstVipStartTime;
    }

    public Long getUVipEndTime() {
        return uVipEndTime;
    }

    public Long getUVipStartTime() {
        return uVipStartTime;
    }

    public void setIRemainSeconds(Long iRemainSeconds) {
        this.iRemainSeconds = iRemainSeconds;
    }

    public void setStrEndTime(String strEndTime) {
        this.strEndTime = strEndTime;
    }

    public void setUCurrTime(Long uCurrTime) {
        this.uCurrTime = uCurrTime;
    }

    public void setUFirstVipStartTime(Long uFirstVipStartTime) {
        this.uFirstVipStartTime = uFirstVipStartTime;
    }

    public void setUVipEndTime(Long uVipEndTime) {
        this.uVipEndTime = uVipEndTime;
    }

    public void setUVipStartTime(Long uVipStartTime) {
        this.uVipStartTime = uVipStartTime;
    }
}
