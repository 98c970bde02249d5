/*
 * Holds typed references to the views of the hot-theme fragment layout and the static factories
 * that build them from R.layout.fragment_choose_song_hot_theme. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones. Those call bind or
 * inflateInternal and cast the result to this type. FragmentChooseSongHotThemeBindingImpl and
 * FragmentChooseSongHotThemeBindingLandImpl both extend this class and fill its fields in the same
 * order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public abstract class FragmentChooseSongHotThemeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hotThemeRv;

  @NonNull
  public final TextView hotThemeTitleTv;

  /**
   * This is the root PercentConstraintLayout; both subclasses take it from slot 0 of their
   * bindings array.
   */
  @NonNull
  public final PercentConstraintLayout layout;

  /**
   * This is a nested binding for the included load layout; its views and pending work are reached
   * through it, not through this object.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  /**
   * Parameter order differs from field order in the hot-song binding; subclasses must pass the
   * recycler view, title, root and load binding in exactly this sequence.
   */
  protected FragmentChooseSongHotThemeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView hotThemeRv, TextView hotThemeTitleTv,
      PercentConstraintLayout layout, ViewLoadLayoutBinding loadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotThemeRv = hotThemeRv;
    this.hotThemeTitleTv = hotThemeTitleTv;
    this.layout = layout;
    this.loadLayout = loadLayout;
  }

  public static FragmentChooseSongHotThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseSongHotThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongHotThemeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from fragment_choose_song_hot_theme.
    return (FragmentChooseSongHotThemeBinding)bind(component, view, R.layout.fragment_choose_song_hot_theme);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongHotThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChooseSongHotThemeBinding)inflateInternal(inflater, R.layout.fragment_choose_song_hot_theme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongHotThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongHotThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root is returned unattached.
    return (FragmentChooseSongHotThemeBinding)inflateInternal(inflater, R.layout.fragment_choose_song_hot_theme, null, false, component);
  }
}
