/*
 * Binds the activity_test_api layout, a FrameLayout root holding a ScrollView and a LinearLayout,
 * into one object with typed fields. inflate builds the tree and passes it to bind. bind resolves
 * each required child by id in a fixed order and fails fast on the first one that is absent.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;

public final class ActivityTestApiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final LinearLayout rowContainer;

  private ActivityTestApiBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView contentScroll, @NonNull LinearLayout rowContainer) {
    this.rootView = rootView;
    this.contentScroll = contentScroll;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the inflated root itself; attachment happens only through the
    // addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestApiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run content_scroll, then row_container; if both were missing, the exception
      // would report content_scroll.
      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.row_container;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTestApiBinding((FrameLayout) rootView, contentScroll, rowContainer);
    }
    // id still holds the id of the failed lookup, which is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
