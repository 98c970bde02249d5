/*
 * Holds typed references to the title and five language text views of the language-selection
 * fragment layout, plus static factories. The factories use
 * R.layout.fragment_choose_song_language. Overloads without a component forward DataBindingUtil's
 * default component to the deprecated overloads. Those call bind or inflateInternal and cast the
 * result. The layout has no included bindings, so every field is a plain TextView set once by the
 * protected constructor.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public abstract class FragmentChooseSongLanguageBinding extends ViewDataBinding {
  /**
   * languageTv1 to languageTv5 take slots 2 to 6 in the implementation, in order, while titleTv
   * takes slot 1.
   */
  @NonNull
  public final TextView languageTv1;

  @NonNull
  public final TextView languageTv2;

  @NonNull
  public final TextView languageTv3;

  @NonNull
  public final TextView languageTv4;

  @NonNull
  public final TextView languageTv5;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor takes the five language views before the title; a subclass passing them in a
   * different order would wire views to the wrong fields.
   */
  protected FragmentChooseSongLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView languageTv1, TextView languageTv2, TextView languageTv3,
      TextView languageTv4, TextView languageTv5, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageTv1 = languageTv1;
    this.languageTv2 = languageTv2;
    this.languageTv3 = languageTv3;
    this.languageTv4 = languageTv4;
    this.languageTv5 = languageTv5;
    this.titleTv = titleTv;
  }

  public static FragmentChooseSongLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseSongLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_choose_song_language.
    return (FragmentChooseSongLanguageBinding)bind(component, view, R.layout.fragment_choose_song_language);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChooseSongLanguageBinding)inflateInternal(inflater, R.layout.fragment_choose_song_language, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached for the caller to place.
    return (FragmentChooseSongLanguageBinding)inflateInternal(inflater, R.layout.fragment_choose_song_language, null, false, component);
  }
}
