/*
 * Carries one microphone status snapshot as a Parcelable: an ID string, then five ints for switch,
 * electricity, effect mode, mic volume and accompaniment volume. It can be filled by the all-field
 * constructor, by the no-argument constructor plus setters, or from a Parcel. Parcel data arrives
 * either through the CREATOR-backed constructor or through readFromParcel on an existing object.
 * Every read and write path uses the same sequence, ID first and then the five ints in declaration
 * order. Changing one path without the others shifts every later field, for example putting
 * micVolume into effectMode.
 */
package com.ralnenix.karaoke.mic;

import android.os.Parcel;
import android.os.Parcelable;

public class KMHIDModel implements Parcelable {
    private String ID;
    private int switchOff;
    private int electricity;
    private int effectMode;
    private int micVolume;
    private int accVolume;


    public KMHIDModel(String ID, int switchOff, int electricity, int effectMode, int micVolume, int accVolume) {
        this.ID = ID;
        this.switchOff = switchOff;
        this.electricity = electricity;
        this.effectMode = effectMode;
        this.micVolume = micVolume;
        this.accVolume = accVolume;
    }

    /**
     * Refills an existing object in place from the exact sequence writeToParcel produces; fields
     * are overwritten, not merged.
     */
    public void readFromParcel(Parcel source) {
        ID = source.readString();
        switchOff = source.readInt();
        electricity = source.readInt();
        effectMode = source.readInt();
        micVolume = source.readInt();
        accVolume = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeInt(switchOff);
        dest.writeInt(electricity);
        dest.writeInt(effectMode);
        dest.writeInt(micVolume);
        dest.writeInt(accVolume);
    }


    /**
     * Used by the CREATOR to build a new object from the same field sequence that readFromParcel
     * reads.
     */
    protected KMHIDModel(Parcel in) {
        ID = in.readString();
        switchOff = in.readInt();
        electricity = in.readInt();
        effectMode = in.readInt();
        micVolume = in.readInt();
        accVolume = in.readInt();
    }

    public static final Creator<KMHIDModel> CREATOR = new Creator<KMHIDModel>() {
        @Override
        public KMHIDModel createFromParcel(Parcel in) {
            return new KMHIDModel(in);
        }

        @Override
        public KMHIDModel[] newArray(int size) {
            return new KMHIDModel[size];
        }
    };

    /**
     * Leaves ID null and every int at 0 until the setters run, so toString would then print
     * ID='null' and zeros.
     */
    public KMHIDModel() {

    }

    public int getAccVolume() {
        return accVolume;
    }

    public int getEffectMode() {
        return effectMode;
    }

    public int getElectricity() {
        return electricity;
    }

    public String getID() {
        return ID;
    }

    public int getMicVolume() {
        return micVolume;
    }

    public int getSwitchOff() {
        return switchOff;
    }

    public void setAccVolume(int accVolume) {
        this.accVolume = accVolume;
    }

    public void setEffectMode(int effectMode) {
        this.effectMode = effectMode;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMicVolume(int micVolume) {
        this.micVolume = micVolume;
    }

    public void setSwitchOff(int switchOff) {
        this.switchOff = switchOff;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("KMHIDModel{");
        sb.append("ID='").append(ID).append('\'');
        sb.append(", switchOff=").append(switchOff);
        sb.append(", electricity=").append(electricity);
        sb.append(", effectMode=").append(effectMode);
        sb.append(", micVolume=").append(micVolume);
        sb.append(", accVolume=").append(accVolume);
        sb.append('}');
        return sb.toString();
    }
}
