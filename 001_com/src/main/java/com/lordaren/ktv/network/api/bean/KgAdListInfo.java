/*
 * Gson model holding the list key as KgAdInfo entries; getList returns the stored list, which is
 * null when the key is absent.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KgAdListInfo {

    @SerializedName("list")
    private List<KgAdInfo> list;

    public List<KgAdInfo> getList() {
        return list;
    }

    public void setList(List<KgAdInfo> list) {
        this.list = list;
    }
}
