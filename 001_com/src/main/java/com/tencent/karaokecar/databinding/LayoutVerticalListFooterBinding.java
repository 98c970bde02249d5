/*
 * View-binding handle for layout_vertical_list_footer. It finds a progress bar, a text view and a
 * background view under a root that must be a PercentConstraintLayout, and keeps typed references
 * to them. inflate always inflates detached and adds the root to the parent afterwards if asked.
 * bind then looks up each required id in turn and throws with the resource name of the first one
 * it cannot find.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public final class LayoutVerticalListFooterBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View viewBg;

  private LayoutVerticalListFooterBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull View viewBg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the footer is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the footer root itself and not the
    // parent; addView then attaches it. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_vertical_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalListFooterBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup records its id before searching, so a break leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a PercentConstraintLayout.
      return new LayoutVerticalListFooterBinding((PercentConstraintLayout) rootView, progressBar,
          textView, viewBg);
    }
    // For example, if progressBar is found but textView is not, id still holds R.id.textView and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
