/*
 * Defines the data-binding holder type for dialog_privinix_publish: public view fields assigned
 * once in the constructor, and a songNum value kept in mSongNum. The static inflate and bind
 * overloads never build an instance directly. They pass the dialog_privinix_publish layout ID to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which create the concrete binding class
 * for that layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), so paired forms differ only in that choice.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.view.LeSettingSeekBarE245;

/**
 * Abstract binding for dialog_privinix_publish. It exposes sixteen views and a nullable songNum
 * variable. The concrete subclass decides whether setting songNum changes any view.
 */
public abstract class DialogPrivinixPublishBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar accompanimentSeekbar;

  @NonNull
  public final FitHeightTextView accompanimentTv;

  @NonNull
  public final FitHeightTextView adjustmentTv;

  @NonNull
  public final LeSettingSeekBarE245 alignSeekbar;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final FitHeightTextView highAccompanimentTv;

  @NonNull
  public final FitHeightTextView highAlignTv;

  @NonNull
  public final FitHeightTextView highPrivinixTv;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivKeyMinus;

  @NonNull
  public final ImageView ivKeyPlus;

  @NonNull
  public final SeekBar privinixSeekbar;

  @NonNull
  public final FitHeightTextView lowAccompaniment;

  @NonNull
  public final FitHeightTextView lowMic;

  @NonNull
  public final FitHeightTextView micTv;

  @NonNull
  public final ImageView toneBgIv;

  /**
   * Written by the subclass's setSongNum and read back unchanged by getSongNum; null is allowed
   * and is never replaced by a default here.
   */
  @Bindable
  protected Integer mSongNum;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * subclass tracks; the view arguments arrive already looked up and cast by the subclass.
   */
  protected DialogPrivinixPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar accompanimentSeekbar, FitHeightTextView accompanimentTv,
      FitHeightTextView adjustmentTv, LeSettingSeekBarE245 alignSeekbar, Button btnPublish,
      FitHeightTextView highAccompanimentTv, FitHeightTextView highAlignTv,
      FitHeightTextView highPrivinixTv, ImageView iconBack, ImageView ivKeyMinus,
      ImageView ivKeyPlus, SeekBar privinixSeekbar, FitHeightTextView lowAccompaniment,
      FitHeightTextView lowMic, FitHeightTextView micTv, ImageView toneBgIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accompanimentSeekbar = accompanimentSeekbar;
    this.accompanimentTv = accompanimentTv;
    this.adjustmentTv = adjustmentTv;
    this.alignSeekbar = alignSeekbar;
    this.btnPublish = btnPublish;
    this.highAccompanimentTv = highAccompanimentTv;
    this.highAlignTv = highAlignTv;
    this.highPrivinixTv = highPrivinixTv;
    this.iconBack = iconBack;
    this.ivKeyMinus = ivKeyMinus;
    this.ivKeyPlus = ivKeyPlus;
    this.privinixSeekbar = privinixSeekbar;
    this.lowAccompaniment = lowAccompaniment;
    this.lowMic = lowMic;
    this.micTv = micTv;
    this.toneBgIv = toneBgIv;
  }

  /**
   * Each subclass decides whether storing the value also marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setSongNum(@Nullable Integer songNum);

  @Nullable
  public Integer getSongNum() {
    return mSongNum;
  }

  @NonNull
  public static DialogPrivinixPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument deprecated form with the default component, which inflates
    // with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrivinixPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivinixPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds its registered binding in one step; the two
    // deprecated forms differ only in whether a parent and attach flag are passed through.
    return ViewDataBinding.<DialogPrivinixPublishBinding>inflateInternal(inflater, R.layout.dialog_privinix_publish, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPrivinixPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPrivinixPublishBinding>inflateInternal(inflater, R.layout.dialog_privinix_publish, null, false, component);
  }

  public static DialogPrivinixPublishBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivinixPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the data-binding mapper which binding class to build for the view; the
    // result is cast to this abstract type.
    return (DialogPrivinixPublishBinding)bind(component, view, R.layout.dialog_privinix_publish);
  }
}
