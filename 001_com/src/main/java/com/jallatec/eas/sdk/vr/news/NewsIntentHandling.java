/*
 * Package-private base whose single callback receives a play-news intent together with the
 * IResponse used to answer it.
 */
package com.jallatec.eas.sdk.vr.news;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.vr.common.IResponse;

@KeepForSdk
abstract class NewsIntentHandling {

    public abstract void handlePlayNews(PlayNewsIntent playNewsIntent, IResponse response);
}
