/*
 * Annotation type that groups the int codes for player states, from idle (0) to ended (4).
 */
package com.lordaren.ktv.video.api;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is dropped at compile time, so only the int constants reach
 * the runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface VideoState {
	/**
	 * 空闲状态
	 */
	int STATE_IDLE = 0;
	/**
	 * 播放器prepare状态
	 */
	int STATE_START = 1;
	/**
	 * 播放状态，准备工作已经完成，可以播放了
	 */
	int STATE_PLAYING = 2;
	/**
	 * 暂停状态
	 */
	int STATE_PAUSE = 3;
	/**
	 * 播放结束
	 */
	int STATE_ENDED = 4;

}
