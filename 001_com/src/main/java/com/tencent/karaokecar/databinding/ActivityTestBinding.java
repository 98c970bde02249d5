/*
 * Gives typed access to the activity_test layout: two Buttons named down and up and an
 * ImageSwitcher, under a ConstraintLayout root. Callers use inflate to build the tree or bind to
 * wrap a tree that already exists. Both paths end in bind, which requires all three children and
 * throws otherwise.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button down;

  @NonNull
  public final ImageSwitcher image;

  @NonNull
  public final Button up;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button down,
      @NonNull ImageSwitcher image, @NonNull Button up) {
    this.rootView = rootView;
    this.down = down;
    this.image = image;
    this.up = up;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand means bind always receives
    // the layout's own root. With attach set to true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run down, image, up; the first one returning null breaks out with id still set
      // to that child's id.
      id = R.id.down;
      Button down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.image;
      ImageSwitcher image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.up;
      Button up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // All three children were found, so the binding is built with the root cast to
      // ConstraintLayout.
      return new ActivityTestBinding((ConstraintLayout) rootView, down, image, up);
    }
    // Builds a message from the resource name of the missing id and throws NullPointerException
    // rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
