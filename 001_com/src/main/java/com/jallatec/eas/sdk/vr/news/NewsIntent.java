/*
 * Package-private abstract base that gives news intents a category and an id.
 */
package com.jallatec.eas.sdk.vr.news;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
abstract class NewsIntent {

    public abstract String getNewsCategory();

    public abstract String getNewsId();
}
