// Car SDK client copy, moved here from the app beside its stand-in factory g, which builds it.
package com.jallatec.eas.sdk.mediacenter;

import android.content.Context;

import com.jallatec.eas.framework.sdk.ECarXAPIBase;
import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * Media Management API
 *
 */
@KeepForSdk
public abstract class MediaCenterAPI extends ECarXAPIBase implements IMediaCenterAPI{

    /**
     * Create and obtain an instance of type implementers
     * @return MediaCenterAPI instance
     * @deprecated The static method is no longer used to obtain the static method. It is no longer recommended
     *  to use the method MediaCenterAPI.get (Context context).
     */
    @Deprecated
    public static MediaCenterAPI createMediaCenterAPI(Context context){
        // Same call as get(Context), so callers can move to get without a change in result.
        return g.a();
    }

    /**
     * Get connected MediaCenterApi instances
     *
     * @return MediaCenterApi instance
     */
    public static MediaCenterAPI get(Context context) {
        // Preferred entry point; it returns the same result as the deprecated
        // createMediaCenterAPI.
        return g.a();
    }

}
