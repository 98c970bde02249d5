/*
 * Holds typed references to the views of the dialog_layout_mode_switch layout: an inner dialog
 * layout, a close image, three mode text views and a title. inflate creates the tree and hands it
 * to bind, which finds each child by id and throws on the first one that is absent. getRoot
 * returns the outer PercentConstraintLayout, and every field is final, so the binding stays tied
 * to the tree it was built from.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public final class DialogLayoutModeSwitchBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final PercentConstraintLayout dialogLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvModeDetail;

  @NonNull
  public final TextView tvModeLyric;

  @NonNull
  public final TextView tvModeMv;

  @NonNull
  public final TextView tvTitle;

  private DialogLayoutModeSwitchBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull PercentConstraintLayout dialogLayout, @NonNull ImageView ivClose,
      @NonNull TextView tvModeDetail, @NonNull TextView tvModeLyric, @NonNull TextView tvModeMv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.ivClose = ivClose;
    this.tvModeDetail = tvModeDetail;
    this.tvModeLyric = tvModeLyric;
    this.tvModeMv = tvModeMv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; the manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_mode_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutModeSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.dialog_layout;
      // Children are checked in the order of the constructor's parameters; a later missing view is
      // not reported while an earlier one is missing.
      PercentConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_mode_detail;
      TextView tvModeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvModeDetail == null) {
        break missingId;
      }

      id = R.id.tv_mode_lyric;
      TextView tvModeLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvModeLyric == null) {
        break missingId;
      }

      id = R.id.tv_mode_mv;
      TextView tvModeMv = ViewBindings.findChildViewById(rootView, id);
      if (tvModeMv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout's root is a
      // PercentConstraintLayout.
      return new DialogLayoutModeSwitchBinding((PercentConstraintLayout) rootView, dialogLayout,
          ivClose, tvModeDetail, tvModeLyric, tvModeMv, tvTitle);
    }
    // id still holds the id of the lookup that failed, for example R.id.tv_mode_lyric, so the
    // message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
