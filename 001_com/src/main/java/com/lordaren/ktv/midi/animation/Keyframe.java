/*
 * Plain mutable record of a rectangle's four edges and a color, set at construction or field by
 * field.
 */
package com.lordaren.ktv.midi.animation;

public class Keyframe {
	
	public float left;
	public float top;
	public float right;
	public float bottom;
	public int color;
	
	public Keyframe() {
		
	}
	public Keyframe(float left, float top, float right, float bottom, int color) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.color = color;
	}
	
}
