package com.ralnenix.karaoke.micmanager.api;

/**
 * A mic effect of the Tlkg mic service, by its number there.
 */
public final class EffectType {
    private final int value;

    public EffectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
