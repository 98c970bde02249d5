package com.tencent.skin.listener;

/**
 * Told by SkinManager each time the skin is loaded or the default theme restored.
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
