package com.lordaren.ktv.midi.util;

import android.graphics.Point;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewPositionUtil {
  private static final AtomicInteger idCounter = new AtomicInteger(1);

  /**
   * compute the relative location between two views.
   * @param view    used as a measurement standard
   * @param relativeView   the view used calculate location according to view
   * @param out      the location.
   */
  public static void computeRelativeOffset(View view, View relativeView, Point out) {
    // Fresh arrays are used on each call, and out is overwritten rather than added to.
    int[] viewLocation = new int[2];
    int[] relativeViewLocation = new int[2];

    view.getLocationOnScreen(viewLocation);
    relativeView.getLocationOnScreen(relativeViewLocation);

    // The offset is relativeView minus view in screen coordinates, e.g. view at (100,50) and
    // relativeView at (130,80) give (30,30).
    out.x = relativeViewLocation[0] - viewLocation[0];
    out.y = relativeViewLocation[1] - viewLocation[1];
  }
}
