/*
 * Plain data holder for a user's account fields and two VIP states, one tied to the account and
 * one to the device. equals and hashCode cover all eleven fields, so two instances match only when
 * every field matches, and the two methods stay consistent. The VIP checks count status 1 as VIP
 * and any other value, the -1 default included, as not VIP.
 */
package com.lordaren.ktv.plugin.module.user;

/**
 * 用户信息
 */
public class UserInfo {

    public String uid; // 唯一id
    public String kgNickName; // 昵称
    public String headUrl; // 头像
    public String channel; // 来源情况
    public int vipStatus = -1; // 1表示是VIP
    public long vipStartTime; // vip开始时间
    public long vipEndTime; // vip结束时间
    public long firstVipStartTime; // 首个vip开始时间
    public long remainSeconds; // 剩下的时间
    public int deviceVipStatus = -1; // 设备是否VIP
    public long deviceVipEndTime; // 设备VIP过期时间

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfo userInfo = (UserInfo) o;

        if (vipStatus != userInfo.vipStatus) return false;
        if (vipStartTime != userInfo.vipStartTime) return false;
        if (vipEndTime != userInfo.vipEndTime) return false;
        if (firstVipStartTime != userInfo.firstVipStartTime) return false;
        if (remainSeconds != userInfo.remainSeconds) return false;
        if (deviceVipStatus != userInfo.deviceVipStatus) return false;
        if (deviceVipEndTime != userInfo.deviceVipEndTime) return false;
        // String fields come last; a null one on this object throws NullPointerException, while a
        // null one on the other object just compares unequal.
        if (!uid.equals(userInfo.uid)) return false;
        if (!kgNickName.equals(userInfo.kgNickName)) return false;
        if (!headUrl.equals(userInfo.headUrl)) return false;
        return channel.equals(userInfo.channel);
    }

    @Override
    public int hashCode() {
        // Needs the four string fields to be non-null, as equals does.
        int result = uid.hashCode();
        result = 31 * result + kgNickName.hashCode();
        result = 31 * result + headUrl.hashCode();
        result = 31 * result + channel.hashCode();
        result = 31 * result + vipStatus;
        // Each long is folded by XOR of its high and low halves; example: 0x100000001 gives
        // 0x100000000, whose int cast is 0.
        result = 31 * result + (int) (vipStartTime ^ (vipStartTime >>> 32));
        result = 31 * result + (int) (vipEndTime ^ (vipEndTime >>> 32));
        result = 31 * result + (int) (firstVipStartTime ^ (firstVipStartTime >>> 32));
        result = 31 * result + (int) (remainSeconds ^ (remainSeconds >>> 32));
        result = 31 * result + deviceVipStatus;
        result = 31 * result + (int) (deviceVipEndTime ^ (deviceVipEndTime >>> 32));
        return result;
    }

    public boolean isAnyVip() {
        // True when either status is exactly 1; example: vipStatus 1 with deviceVipStatus -1 gives
        // true, both -1 gives false.
        return isDeviceVip() || isVip();
    }

    public boolean isDeviceVip() {
        return deviceVipStatus == 1;
    }

    public boolean isVip() {
        return vipStatus == 1;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", kgNickName='" + kgNickName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", channel='" + channel + '\'' +
                ", vipStatus=" + vipStatus +
                ", vipStartTime=" + vipStartTime +
                ", vipEndTime=" + vipEndTime +
                ", firstVipStartTime=" + firstVipStartTime +
                ", remainSeconds=" + remainSeconds +
                ", deviceVipStatus=" + deviceVipStatus +
                ", deviceVipEndTime=" + deviceVipEndTime +
                '}';
    }
}
