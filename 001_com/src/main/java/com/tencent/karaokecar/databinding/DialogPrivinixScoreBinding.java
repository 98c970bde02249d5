/*
 * Declares the binding type for dialog_privinix_score, with six public view fields and a songNum
 * value. Callers obtain an instance through the static inflate or bind overloads, each of which
 * hands this layout's ID to ViewDataBinding so that the concrete subclass is created. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). songNum is set
 * through the abstract setter, and getSongNum returns what it stored.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.view.FitHeightTextView;

/**
 * Abstract binding for dialog_privinix_score. It has six views and a nullable songNum that the
 * concrete subclass uses to choose btnLeft's text.
 */
public abstract class DialogPrivinixScoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivScoreTxt;

  @NonNull
  public final FitHeightTextView tvScore;

  /**
   * May be null; nothing in this class substitutes a default, so getSongNum can return null.
   */
  @Bindable
  protected Integer mSongNum;

  /**
   * Expects each view already looked up and cast by the subclass; the fields are final, so each is
   * set once here.
   */
  protected DialogPrivinixScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLeft, Button btnRight, ImageView iconBack, ImageView ivScore,
      ImageView ivScoreTxt, FitHeightTextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.iconBack = iconBack;
    this.ivScore = ivScore;
    this.ivScoreTxt = ivScoreTxt;
    this.tvScore = tvScore;
  }

  public abstract void setSongNum(@Nullable Integer songNum);

  @Nullable
  public Integer getSongNum() {
    return mSongNum;
  }

  @NonNull
  public static DialogPrivinixScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the deprecated two-argument form, supplying the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrivinixScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivinixScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout and builds the binding registered for
    // dialog_privinix_score.
    return ViewDataBinding.<DialogPrivinixScoreBinding>inflateInternal(inflater, R.layout.dialog_privinix_score, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPrivinixScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<DialogPrivinixScoreBinding>inflateInternal(inflater, R.layout.dialog_privinix_score, null, false, component);
  }

  public static DialogPrivinixScoreBinding bind(@NonNull View view) {
    // For a view that already contains this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivinixScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding the data-binding mapper builds for the view, and the
    // result is narrowed to this type.
    return (DialogPrivinixScoreBinding)bind(component, view, R.layout.dialog_privinix_score);
  }
}
