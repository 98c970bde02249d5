// Car SDK stand-in (compile only): the news playback state a NewsClient reports.
package com.jallatec.eas.sdk.mediacenter;

public abstract class NewsPlaybackInfo {
}
