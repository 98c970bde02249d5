/*
 * Wraps the activity_main layout so callers get typed references to its two named children and to
 * its root. The inflate overloads create the view tree and hand it to bind. bind looks up each
 * required child by id and either returns a fully populated binding or throws, naming the first id
 * it could not find. The root is a PercentConstraintLayout and is exposed twice, through getRoot
 * and through the mainView field.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final FrameLayout privinixFl;

  @NonNull
  public final PercentConstraintLayout layoutMini;

  @NonNull
  public final PercentConstraintLayout mainView;

  private ActivityMainBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull FrameLayout privinixFl, @NonNull PercentConstraintLayout layoutMini,
      @NonNull PercentConstraintLayout mainView) {
    this.rootView = rootView;
    this.privinixFl = privinixFl;
    this.layoutMini = layoutMini;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The explicit addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores its id in id before the lookup, so a break leaves id naming
    // the child that was missing.
    missingId: {
      id = R.id.privinix_fl;
      FrameLayout privinixFl = ViewBindings.findChildViewById(rootView, id);
      if (privinixFl == null) {
        break missingId;
      }

      id = R.id.layout_mini;
      PercentConstraintLayout layoutMini = ViewBindings.findChildViewById(rootView, id);
      if (layoutMini == null) {
        break missingId;
      }

      // mainView is not looked up; it is the root itself, so the same object backs both getRoot
      // and this field.
      PercentConstraintLayout mainView = (PercentConstraintLayout) rootView;

      return new ActivityMainBinding((PercentConstraintLayout) rootView, privinixFl, layoutMini,
          mainView);
    }
    // Reached only through a break. The missing id is turned into its resource name, in the
    // package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
