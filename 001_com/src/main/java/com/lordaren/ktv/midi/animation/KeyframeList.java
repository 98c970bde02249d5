/*
 * Wraps a public list of keyframes that starts empty.
 */
package com.lordaren.ktv.midi.animation;

import java.util.ArrayList;

public class KeyframeList {
	public ArrayList<Keyframe> keyframes = new ArrayList<Keyframe>();
}
