package com.le.audio.utils;

public final class R {
    private R() {
    }
}
