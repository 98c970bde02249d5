/*
 * Public concrete news handler whose play-news callback is empty, leaving the response untouched
 * unless a subclass overrides it.
 */
package com.jallatec.eas.sdk.vr.news;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.vr.common.IResponse;

@KeepForSdk
public class NewsIntentListener extends NewsIntentHandling {

    @Override
    public void handlePlayNews(PlayNewsIntent playNewsIntent, IResponse response) {

    }
}
