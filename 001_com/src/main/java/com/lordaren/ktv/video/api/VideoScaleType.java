package com.lordaren.ktv.video.api;

/**
 * Constant order fixes ordinal(), so reordering changes any stored ordinal values.
 */
public enum VideoScaleType {
	/**
	 * 拉伸至宽高
	 */
	FILL,
	/**
	 * 全屏填充
	 */
	FILL_FIT,
	/**
	 * 填充屏幕，宽度适应
	 */
	FILL_WIDTH,
	/**
	 * 拉伸尺寸至适应，不能完全填充
	 */
	FIT
}
