/*
 * Value object for one audio card that can cross process boundaries as a Parcelable: a string id,
 * a USB id, USB vendor and product numbers, and a card index. It is the element type returned by
 * ILeAudioUtils.listAudioCard.
 */
package com.le.audio.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LeAudioCard implements Parcelable {
    public String id;
    public String usbId;
    public int usbVid;
    public int usbPid;
    public int cardIdx;

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, usbId, usbVid, usbPid,
     * cardIdx. Changing one side without the other shifts every later field.
     */
    protected LeAudioCard(Parcel in) {
        id = in.readString();
        usbId = in.readString();
        usbVid = in.readInt();
        usbPid = in.readInt();
        cardIdx = in.readInt();
    }

    public static final Creator<LeAudioCard> CREATOR = new Creator<LeAudioCard>() {
        @Override
        public LeAudioCard createFromParcel(Parcel in) {
            return new LeAudioCard(in);
        }

        @Override
        public LeAudioCard[] newArray(int size) {
            return new LeAudioCard[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null)
            return false;

        if (!(obj instanceof LeAudioCard))
            return false;

        LeAudioCard leAudioCard = (LeAudioCard) obj;
        // Equality uses only usbId, id and cardIdx, so two cards that differ just in usbVid or
        // usbPid compare equal.
        return leAudioCard.usbId.equals(usbId) && leAudioCard.id.equals(id) && leAudioCard.cardIdx == cardIdx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(usbId);
        dest.writeInt(usbVid);
        dest.writeInt(usbPid);
        dest.writeInt(cardIdx);
    }

    @NonNull
    @Override
    public String toString() {
        // For example, cardIdx 2 prints as "pcm2", followed by id and usbId, each separated by a
        // space.
        return String.format("pcm%d %s %s", cardIdx, id, usbId);
    }
}
