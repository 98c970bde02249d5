package com.lordaren.ktv.player.preload.common;

/**
 * Empty marker interface with no methods to implement.
 */
public interface PreloadMarker {
}
