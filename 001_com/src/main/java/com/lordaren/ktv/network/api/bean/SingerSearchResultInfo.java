/*
 * Parsed singer-search response: Gson fills each field from its annotated JSON key, and the
 * accessors only read and write the fields. Boxed fields stay null when a key is absent.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingerSearchResultInfo {

    @SerializedName("has_more")
    private Boolean has_more;
    @SerializedName("mvs")
    private Object mvs;
    @SerializedName("singer_total")
    private Integer singer_total;
    @SerializedName("singers")
    private List<KgSingerInfo> singers;

    public Boolean getHas_more() {
        return has_more;
    }

    public Object getMvs() {
        return mvs;
    }

    public Integer getSinger_total() {
        return singer_total;
    }

    public List<KgSingerInfo> getSingers() {
        return singers;
    }

    public void setHas_more(Boolean has_more) {
        this.has_more = has_more;
    }

    public void setMvs(Object mvs) {
        this.mvs = mvs;
    }

    public void setSinger_total(Integer singer_total) {
        this.singer_total = singer_total;
    }

    public void setSingers(List<KgSingerInfo> singers) {
        this.singers = singers;
    }
}
