/*
 * Mutable holder pairing a Keyframe with float offsets, sizes and two int counters.
 */
package com.lordaren.ktv.midi.animation;

public class AnimationState {

	public Keyframe keyframe;
	
	public float offsetX;
	public float offsetY;
	
	public float width;
	public float height;
	
	public int frame;
	
	public int count;
	
}
