// Car SDK stand-in (compile only): the video playback state a VideoClient reports.
package com.jallatec.eas.sdk.mediacenter;

public abstract class VideoPlaybackInfo {
}
