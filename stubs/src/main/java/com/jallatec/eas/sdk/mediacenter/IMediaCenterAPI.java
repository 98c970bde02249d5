// Car SDK stand-in: the media center calls a media source makes (register, play focus, now-playing).
package com.jallatec.eas.sdk.mediacenter;

public interface IMediaCenterAPI {
    /** Registers the app as a music source; the token returned names it in every later call. */
    Object registerMusic(String packageName, MusicClient client);

    void requestPlay(Object token);

    void abandonPlayFocus(Object token);

    /** See SourceType. */
    void updateCurrentSourceType(Object token, int sourceType);

    void updateMusicPlaybackState(Object token, MusicPlaybackInfo info);
}
