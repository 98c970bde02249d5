package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * Local zone type
 * 
 */
@KeepForSdk
public class ZoneType {

    /**
     * csd
     */
    public static final int CSD = 0;

    /**
     * psd
     */
    public static final int PSD = 1;

    /**
     * row 2 left
     */
    public static final int ROW_2_LEFT = 2;

    /**
     * row 2 center
     */
    public static final int ROW_2_CENTER = 3;

    /**
     * row 2 right
     */
    public static final int ROW_2_RIGHT = 4;

    /**
     * row 3 left
     */
    public static final int ROW_3_LEFT = 5;

    /**
     * row 3 center
     */
    public static final int ROW_3_CENTER = 6;

    /**
     * row 3 right
     */
    public static final int ROW_3_RIGHT = 7;


}
