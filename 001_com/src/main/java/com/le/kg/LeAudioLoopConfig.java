package com.le.kg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The loop device's config, handed to ILeAudioLoop.init; no code of the app builds one, so it carries
 * nothing.
 */
public class LeAudioLoopConfig implements Parcelable {
    public static final Creator<LeAudioLoopConfig> CREATOR = new Creator<LeAudioLoopConfig>() {
        @Override
        public LeAudioLoopConfig createFromParcel(Parcel in) {
            return new LeAudioLoopConfig();
        }

        @Override
        public LeAudioLoopConfig[] newArray(int size) {
            return new LeAudioLoopConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
