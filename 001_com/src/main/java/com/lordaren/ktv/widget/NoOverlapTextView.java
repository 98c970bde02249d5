/*
 * TextView that reports it has no overlapping rendering, so when alpha is applied Android can draw
 * it directly instead of first drawing it into an offscreen layer.
 */
package com.lordaren.ktv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class NoOverlapTextView extends TextView {
  public NoOverlapTextView(Context context) {
    super(context);
  }

  public NoOverlapTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NoOverlapTextView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean hasOverlappingRendering() {
    return false;
  }
}
