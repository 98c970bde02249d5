/*
 * Holds one effect entry (a name, an integer type, and an image as a Bitmap or raw bytes) and
 * carries it across processes as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same order: name, type, bitmap, bytes. The CREATOR hooks that constructor into Parcel
 * unmarshalling. Each public constructor fills only one of the two image fields, leaving the other
 * null until its setter runs.
 */
package com.ralnenix.karaoke.mic;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class EffectModel implements Parcelable {
    private String name;
    private int type;
    private byte[] imageResource;
    private Bitmap bitmap;

    public EffectModel(String name, int type, Bitmap bitmap) {
        this.name = name;
        this.type = type;
        this.bitmap = bitmap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        // The bitmap is flattened inline with flags 0 rather than as a nullable parcelable, which
        // is why the reader calls Bitmap.CREATOR directly at this position.
        bitmap.writeToParcel(dest, 0);
        // writeByteArray records a null array as length -1, which createByteArray reads back as
        // null, so an absent byte image survives the round trip.
        dest.writeByteArray(imageResource);
    }

    protected EffectModel(Parcel in) {
        name = in.readString();
        type = in.readInt();
        bitmap =  Bitmap.CREATOR.createFromParcel(in);
        imageResource = in.createByteArray();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EffectModel> CREATOR = new Creator<EffectModel>() {
        @Override
        public EffectModel createFromParcel(Parcel in) {
            return new EffectModel(in);
        }

        @Override
        public EffectModel[] newArray(int size) {
            return new EffectModel[size];
        }
    };

    public byte[] getImageResource() {
        return imageResource;
    }

    public void setImageResource(byte[] imageResource) {
        this.imageResource = imageResource;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public EffectModel(String name, int type, byte[] imageResource) {
        this.name = name;
        this.type = type;
        this.imageResource = imageResource;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int id) {
        this.type = id;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EffectModel{");
        sb.append("name='").append(name).append('\'');
        // The type value is labelled id here, and neither image field is printed.
        sb.append(", id='").append(type).append('\'');

        return sb.toString();
    }
}
