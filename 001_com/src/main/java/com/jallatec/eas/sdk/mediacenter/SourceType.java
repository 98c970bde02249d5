package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * source type
 * 
*/

@KeepForSdk
public class SourceType {
	
	/** local music file */
	public static final int SOURCE_TYPE_LOCAL = 0;
	
	/** Usb music */
	public static final int SOURCE_TYPE_USB = 1;
	/** USB music source */
	public static final int SOURCE_TYPE_USB2 = 7;
	/** bluetooth music source  */
	public static final int SOURCE_TYPE_BT = 2;
	/** FM source */
	public static final int SOURCE_TYPE_FM = 3;
	/** Net radio */
	public static final int SOURCE_TYPE_STATION = 8;
	/** AM source */
	public static final int SOURCE_TYPE_AM = 4;
	/** AUX Music source */
	public static final int SOURCE_TYPE_AUX = 5;
	/** online music source  */
	public static final int SOURCE_TYPE_ONLINE = 6;
	/** Online radio source  */
	public static final int SOURCE_TYPE_ONLINE_RADIO = 12;
	/** Favorite FM source  */
	public static final int SOURCE_TYPE_FAVORITE_FM = 33;
	/** Favorite AM source  */
	public static final int SOURCE_TYPE_FAVORITE_AM = 34;
	/** Favorite music source  */
	public static final int SOURCE_TYPE_FAVORITE_MUSIC = 35;
	/** CarPlay source  */
	public static final int SOURCE_TYPE_CARPLAY = 13;
	/** Android auto source  */
	public static final int SOURCE_TYPE_ANDROID_AUTO = 14;
	/** CarLife source  */
	public static final int SOURCE_TYPE_CARLIFE = 15;
	/** HiCar source  */
	public static final int SOURCE_TYPE_HICAR = 16;
	/** KTV source  */
	public static final int SOURCE_TYPE_KTV = 17;
	/** Short video source  */
	public static final int SOURCE_TYPE_SHORT_VIDEO = 18;
	/** Long video source  */
	public static final int SOURCE_TYPE_LONG_VIDEO = 19;
	/** 手机联屏  */
	public static final int SOURCE_TYPE_FLYME_LINK = 20;
	/** 网络新闻  */
	public static final int SOURCE_TYPE_NET_NEWS = 9;
	/** 网络视频  */
	public static final int SOURCE_TYPE_NET_VIDEO = 10;

	/**
	 * Codes are declared out of numeric order. All of 0 to 20 are taken, USB has two codes (1 and
	 * 7), and 21 to 32 are unassigned before the favorite sources at 33 to 35.
	 */
	public static final int SOURCE_TYPE_DAB = 11;
}
