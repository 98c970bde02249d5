/*
 * Carries one page of collected-music results between processes as a Parcelable: a success flag, a
 * has-more flag, a total count and a list of strings. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because nothing marks where each field starts.
 */
package com.alnovia.auto.music.bussinesscenter.protocol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollectedMusicBean implements Parcelable {
    public static final Parcelable.Creator<CollectedMusicBean> CREATOR = new Parcelable.Creator<CollectedMusicBean>() {
        @Override
        public CollectedMusicBean createFromParcel(Parcel source) {
            return new CollectedMusicBean(source);
        }

        @Override
        public CollectedMusicBean[] newArray(int size) {
            return new CollectedMusicBean[size];
        }
    };
    private List<String> data;
    private boolean hasMore;
    private boolean success;
    private int total;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and read back as true when nonzero; the
        // order is success, hasMore, total, data.
        dest.writeByte((byte) (this.success ? 1 : 0));
        dest.writeByte((byte) (this.hasMore ? 1 : 0));
        dest.writeInt(this.total);
        // A null list is written as a null marker, and createStringArrayList returns null for it
        // rather than an empty list.
        dest.writeStringList(this.data);
    }

    /**
     * Leaves data null, both flags false and total 0.
     */
    public CollectedMusicBean() {
    }

    public CollectedMusicBean(boolean success, boolean hasMore, int total, List<String> data) {
        this.success = success;
        this.hasMore = hasMore;
        this.total = total;
        this.data = data;
    }

    protected CollectedMusicBean(Parcel in) {
        this.success = in.readByte() != 0;
        this.hasMore = in.readByte() != 0;
        this.total = in.readInt();
        this.data = in.createStringArrayList();
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<String> getData() {
        return this.data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CollectedMusicBean{success=" + this.success + ", total=" + this.total + ", hasMore=" + this.hasMore + ", data=" + this.data + '}';
    }
}
