/*
 * Holds typed references to the views of the dialog_layout_quality layout: an inner dialog layout,
 * a close image, two VIP images and nine text views, including the 480p, 720p and 1080p entries
 * and the audio HQ and SD entries. inflate creates the tree and passes it to bind, which looks up
 * the twelve children by id in a fixed order and throws on the first one it cannot find. getRoot
 * returns the outer PercentConstraintLayout. All fields are final and set once, so each binding
 * refers to exactly one inflated tree, and callers reach the views through these fields without
 * searching the tree again.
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

public final class DialogLayoutQualityBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final PercentConstraintLayout dialogLayout;

  @NonNull
  public final ImageView ivAudioVip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVideoVip;

  @NonNull
  public final TextView tv1080p;

  @NonNull
  public final TextView tv480p;

  @NonNull
  public final TextView tv720p;

  @NonNull
  public final TextView tvAudioHq;

  @NonNull
  public final TextView tvAudioSd;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoTitle;

  private DialogLayoutQualityBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull PercentConstraintLayout dialogLayout, @NonNull ImageView ivAudioVip,
      @NonNull ImageView ivClose, @NonNull ImageView ivVideoVip, @NonNull TextView tv1080p,
      @NonNull TextView tv480p, @NonNull TextView tv720p, @NonNull TextView tvAudioHq,
      @NonNull TextView tvAudioSd, @NonNull TextView tvAudioTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.ivAudioVip = ivAudioVip;
    this.ivClose = ivClose;
    this.ivVideoVip = ivVideoVip;
    this.tv1080p = tv1080p;
    this.tv480p = tv480p;
    this.tv720p = tv720p;
    this.tvAudioHq = tvAudioHq;
    this.tvAudioSd = tvAudioSd;
    this.tvAudioTitle = tvAudioTitle;
    this.tvTitle = tvTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false so the inflater returns the layout root itself; the root is then added
    // by hand, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so inflating and binding an existing view share one path and one
    // error.
    return bind(root);
  }

  @NonNull
  public static DialogLayoutQualityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each lookup sets id first; if a view is missing, the break leaves id holding that view's
      // id for the error below.
      id = R.id.dialog_layout;
      PercentConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio_vip;
      ImageView ivAudioVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioVip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_video_vip;
      ImageView ivVideoVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoVip == null) {
        break missingId;
      }

      // The three video-quality text views are looked up in resource-name order (1080p, 480p,
      // 720p), which also sets which missing view is reported first.
      id = R.id.tv_1080p;
      TextView tv1080p = ViewBindings.findChildViewById(rootView, id);
      if (tv1080p == null) {
        break missingId;
      }

      id = R.id.tv_480p;
      TextView tv480p = ViewBindings.findChildViewById(rootView, id);
      if (tv480p == null) {
        break missingId;
      }

      id = R.id.tv_720p;
      TextView tv720p = ViewBindings.findChildViewById(rootView, id);
      if (tv720p == null) {
        break missingId;
      }

      // The audio text views follow the same rule: only the first absent one in this order reaches
      // the message.
      id = R.id.tv_audio_hq;
      TextView tvAudioHq = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioHq == null) {
        break missingId;
      }

      id = R.id.tv_audio_sd;
      TextView tvAudioSd = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSd == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a PercentConstraintLayout; any other root type
      // throws ClassCastException instead of the missing-view error.
      return new DialogLayoutQualityBinding((PercentConstraintLayout) rootView, dialogLayout,
          ivAudioVip, ivClose, ivVideoVip, tv1080p, tv480p, tv720p, tvAudioHq, tvAudioSd,
          tvAudioTitle, tvTitle, tvVideoTitle);
    }
    // Example: if tv_720p is absent, every lookup after it is skipped and the message carries the
    // resource name of R.id.tv_720p.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not by returning null, so callers
    // never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
