// Car SDK stand-in: the commands the media center sends a music source; each returns whether it was handled.
package com.jallatec.eas.sdk.mediacenter;

public class MusicClient {
    public boolean onPlay() {
        return false;
    }

    public boolean onPause() {
        return false;
    }

    public boolean onNext() {
        return false;
    }

    public boolean onPrevious() {
        return false;
    }

    public boolean onReplay() {
        return false;
    }
}
