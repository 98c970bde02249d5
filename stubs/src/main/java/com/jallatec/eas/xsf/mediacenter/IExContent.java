// Car SDK client copy, moved here from the app beside IExCallback, whose calls carry it.
package com.jallatec.eas.xsf.mediacenter;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

import java.util.List;

/**
 * Parcelable holder for a string payload and a PendingIntent list; both fields start null.
 */
@KeepForSdk
public class IExContent implements Parcelable {
    private List<PendingIntent> pendingIntents;
    private String data;

    public IExContent() {
    }

    public String getData() {
        return data;
    }

    public List<PendingIntent> getPendingIntents() {
        return pendingIntents;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPendingIntents(List<PendingIntent> pendingIntents) {
        this.pendingIntents = pendingIntents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in IExContent(Parcel): data, then
        // pendingIntents.
        dest.writeString(this.data);
        dest.writeTypedList(pendingIntents);
    }

    protected IExContent(Parcel in) {
        this.data = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        this.pendingIntents = in.createTypedArrayList(PendingIntent.CREATOR);
    }

    public static final Parcelable.Creator<IExContent> CREATOR = new Parcelable.Creator<IExContent>() {
        @Override
        public final IExContent createFromParcel(Parcel source) {
            return new IExContent(source);
        }

        @Override
        public final IExContent[] newArray(int size) {
            return new IExContent[size];
        }
    };
}
