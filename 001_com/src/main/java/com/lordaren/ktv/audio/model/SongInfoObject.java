/*
 * Subclass creatable only through its Builder, which replaces the parent builder's instance with a
 * SongInfoObject so the cast in build() succeeds.
 */
package com.lordaren.ktv.audio.model;

import androidx.annotation.Keep;

@Keep
public class SongInfoObject extends SongInfoModel {

    private SongInfoObject() {
    }

    public static class Builder extends SongInfoModel.Builder {

        public Builder() {
            song = new SongInfoObject();
        }

        @Override
        public SongInfoObject build() {
            return (SongInfoObject) super.build();
        }
    }
}
