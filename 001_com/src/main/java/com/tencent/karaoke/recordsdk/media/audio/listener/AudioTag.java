/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package com.tencent.karaoke.recordsdk.media.audio.listener;

public interface AudioTag {
}
