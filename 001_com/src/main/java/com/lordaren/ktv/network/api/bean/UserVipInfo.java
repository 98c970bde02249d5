/*
 * Holds a user's VIP state as parsed by Gson, mapping snake_case keys such as
 * device_vip_expire_time onto camelCase fields through the annotations. It keeps separate expiry,
 * status and mask values for the general, device and hw scopes, plus score, level and the
 * response's cur_time. The getters and setters only read and write fields and apply no checks.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public class UserVipInfo {
    /**
     * All fields are boxed. A key absent from the response leaves null, so unboxing a getter
     * result into a long or int throws unless it is checked first.
     */
    @SerializedName("status")
    private Integer status;
    /**
     * Device-scoped values have their own expiry and mask fields, separate from expireTime and
     * vipMask further down.
     */
    @SerializedName("device_vip_expire_time")
    private Long deviceVipExpireTime;
    @SerializedName("device_vip_mask")
    private Integer deviceVipMask;
    @SerializedName("hw_vip_expire_time")
    private Long hwVipExpireTime;
    @SerializedName("hw_vip_status")
    private Integer hwVipStatus;
    @SerializedName("score")
    private Integer score;
    @SerializedName("start_time")
    private Long startTime;
    @SerializedName("expire_time")
    private Long expireTime;
    /**
     * Parsed from the same response as the expiry fields, so all the time values here arrive
     * together.
     */
    @SerializedName("cur_time")
    private Long curTime;
    @SerializedName("vip_mask")
    private Integer vipMask;
    @SerializedName("level")
    private Integer level;

    public Long getCurTime() {
        return curTime;
    }

    public Long getDeviceVipExpireTime() {
        return deviceVipExpireTime;
    }

    public Integer getDeviceVipMask() {
        return deviceVipMask;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public Long getHwVipExpireTime() {
        return hwVipExpireTime;
    }

    public Integer getHwVipStatus() {
        return hwVipStatus;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getScore() {
        return score;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getVipMask() {
        return vipMask;
    }

    public void setCurTime(Long curTime) {
        this.curTime = curTime;
    }

    public void setDeviceVipExpireTime(Long deviceVipExpireTime) {
        this.deviceVipExpireTime = deviceVipExpireTime;
    }

    public void setDeviceVipMask(Integer deviceVipMask) {
        this.deviceVipMask = deviceVipMask;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setHwVipExpireTime(Long hwVipExpireTime) {
        this.hwVipExpireTime = hwVipExpireTime;
    }

    public void setHwVipStatus(Integer hwVipStatus) {
        this.hwVipStatus = hwVipStatus;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVipMask(Integer vipMask) {
        this.vipMask = vipMask;
    }
}
