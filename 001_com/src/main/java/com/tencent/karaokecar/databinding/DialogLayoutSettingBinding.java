/*
 * Gives typed references to the views of the settings dialog layout, so callers can reach its seek
 * bars, labels and icons without looking each one up. Both inflate methods end in bind, and
 * callers can also pass an inflated root to bind directly. bind finds every required child by ID
 * and builds one immutable holder. A missing child stops binding with an exception naming that ID,
 * so a partly filled binding is never returned.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.view.LeSettingSeekBarE245;

/**
 * Holds the root plus one final reference per required child. Each field is set once in the
 * private constructor, and none can be null because bind builds the object only after every lookup
 * has succeeded.
 */
public final class DialogLayoutSettingBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final SeekBar accomSeekbar;

  @NonNull
  public final TextView accompanimentMax;

  @NonNull
  public final TextView accompanimentTv;

  @NonNull
  public final TextView adjustmentTv;

  @NonNull
  public final PercentConstraintLayout dialogLayout;

  @NonNull
  public final FitHeightTextView downTone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivKeyMinus;

  @NonNull
  public final ImageView ivKeyPlus;

  @NonNull
  public final FitHeightTextView lowAccompaniment;

  @NonNull
  public final FitHeightTextView lowMic;

  @NonNull
  public final TextView micMax;

  @NonNull
  public final SeekBar micSeekbar;

  @NonNull
  public final TextView micTv;

  @NonNull
  public final ImageView toneBgIv;

  @NonNull
  public final LeSettingSeekBarE245 toneSeekbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after all seventeen views have been found.
   */
  private DialogLayoutSettingBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull SeekBar accomSeekbar, @NonNull TextView accompanimentMax,
      @NonNull TextView accompanimentTv, @NonNull TextView adjustmentTv,
      @NonNull PercentConstraintLayout dialogLayout, @NonNull FitHeightTextView downTone,
      @NonNull ImageView ivClose, @NonNull ImageView ivKeyMinus, @NonNull ImageView ivKeyPlus,
      @NonNull FitHeightTextView lowAccompaniment, @NonNull FitHeightTextView lowMic,
      @NonNull TextView micMax, @NonNull SeekBar micSeekbar, @NonNull TextView micTv,
      @NonNull ImageView toneBgIv, @NonNull LeSettingSeekBarE245 toneSeekbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accomSeekbar = accomSeekbar;
    this.accompanimentMax = accompanimentMax;
    this.accompanimentTv = accompanimentTv;
    this.adjustmentTv = adjustmentTv;
    this.dialogLayout = dialogLayout;
    this.downTone = downTone;
    this.ivClose = ivClose;
    this.ivKeyMinus = ivKeyMinus;
    this.ivKeyPlus = ivKeyPlus;
    this.lowAccompaniment = lowAccompaniment;
    this.lowMic = lowMic;
    this.micMax = micMax;
    this.micSeekbar = micSeekbar;
    this.micTv = micTv;
    this.toneBgIv = toneBgIv;
    this.toneSeekbar = toneSeekbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that failed. Falling through to the return means every view was found.
    missingId: {
      id = R.id.accom_seekbar;
      // Returns null both when no descendant has this ID and when rootView is not a ViewGroup, and
      // both cases end in the same error.
      SeekBar accomSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (accomSeekbar == null) {
        break missingId;
      }

      id = R.id.accompaniment_max;
      TextView accompanimentMax = ViewBindings.findChildViewById(rootView, id);
      if (accompanimentMax == null) {
        break missingId;
      }

      id = R.id.accompaniment_tv;
      TextView accompanimentTv = ViewBindings.findChildViewById(rootView, id);
      if (accompanimentTv == null) {
        break missingId;
      }

      id = R.id.adjustment_tv;
      TextView adjustmentTv = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentTv == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      PercentConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.down_tone;
      FitHeightTextView downTone = ViewBindings.findChildViewById(rootView, id);
      if (downTone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_key_minus;
      ImageView ivKeyMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyMinus == null) {
        break missingId;
      }

      id = R.id.iv_key_plus;
      ImageView ivKeyPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyPlus == null) {
        break missingId;
      }

      id = R.id.low_accompaniment;
      FitHeightTextView lowAccompaniment = ViewBindings.findChildViewById(rootView, id);
      if (lowAccompaniment == null) {
        break missingId;
      }

      id = R.id.low_mic;
      FitHeightTextView lowMic = ViewBindings.findChildViewById(rootView, id);
      if (lowMic == null) {
        break missingId;
      }

      id = R.id.mic_max;
      TextView micMax = ViewBindings.findChildViewById(rootView, id);
      if (micMax == null) {
        break missingId;
      }

      id = R.id.mic_seekbar;
      SeekBar micSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (micSeekbar == null) {
        break missingId;
      }

      id = R.id.mic_tv;
      TextView micTv = ViewBindings.findChildViewById(rootView, id);
      if (micTv == null) {
        break missingId;
      }

      id = R.id.tone_bg_iv;
      ImageView toneBgIv = ViewBindings.findChildViewById(rootView, id);
      if (toneBgIv == null) {
        break missingId;
      }

      id = R.id.tone_seekbar;
      LeSettingSeekBarE245 toneSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (toneSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded, so a missing child is
      // reported before any root type mismatch.
      return new DialogLayoutSettingBinding((PercentConstraintLayout) rootView, accomSeekbar,
          accompanimentMax, accompanimentTv, adjustmentTv, dialogLayout, downTone, ivClose,
          ivKeyMinus, ivKeyPlus, lowAccompaniment, lowMic, micMax, micSeekbar, micTv, toneBgIv,
          toneSeekbar, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, when the
    // close icon is absent the message ends in the name for id/iv_close, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
