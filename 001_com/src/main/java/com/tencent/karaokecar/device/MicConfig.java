/*
 * Holds microphone settings with defaults: a version number, base and prompt-tone volumes in dB, a
 * prompt-tone switch, an effect order string, an effect count and a list of effect data strings.
 * Setters store values without checks or links between fields.
 */
package com.tencent.karaokecar.device;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦克风配置
 */
public class MicConfig {
    /**
     * 版本
     */
    private int version = 14828801;
    /**
     * 基础音量db值
     */
    private float baseVolumeDB = -15f;
    /**
     * 提示音音量db值
     */
    private float notifyAudioVolumeDB = -11f;
    /**
     * 是否播放提示音
     */
    private boolean notifyAudio = true;
    /**
     * 音效orders
     */
    private String effectOrder = "01234567";
    /**
     * 麦克风 效果档数
     */
    private int effectNum = 8;

    /**
     * 麦克风配置数据列表
     */
    private List<String> effectDataList = new ArrayList<>();


    public float getBaseVolumeDB() {
        return baseVolumeDB;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller change this config.
     */
    public List<String> getEffectDataList() {
        return effectDataList;
    }

    public int getEffectNum() {
        return effectNum;
    }

    /**
     * The default order string has eight characters, the same count as effectNum's default.
     * Nothing here keeps the two in step after a setter call.
     */
    public String getEffectOrder() {
        return effectOrder;
    }

    public float getNotifyAudioVolumeDB() {
        return notifyAudioVolumeDB;
    }

    public int getVersion() {
        return version;
    }

    public boolean isNotifyAudio() {
        return notifyAudio;
    }

    /**
     * Any float is accepted; no range is enforced.
     */
    public void setBaseVolumeDB(float baseVolumeDB) {
        this.baseVolumeDB = baseVolumeDB;
    }

    /**
     * Stores the given reference as is, including null, and getEffectDataList then returns it.
     */
    public void setEffectDataList(List<String> effectDataList) {
        this.effectDataList = effectDataList;
    }

    public void setEffectNum(int effectNum) {
        this.effectNum = effectNum;
    }

    public void setEffectOrder(String effectOrder) {
        this.effectOrder = effectOrder;
    }

    public void setNotifyAudio(boolean notifyAudio) {
        this.notifyAudio = notifyAudio;
    }

    public void setNotifyAudioVolumeDB(float notifyAudioVolumeDB) {
        this.notifyAudioVolumeDB = notifyAudioVolumeDB;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
