/*
 * Declares the binding type for the hot-singer layout, exposing its title text, singer list, root
 * container and an included loading layout, and offers static factories that inflate that layout
 * or bind a view already inflated from it. Every factory ends in ViewDataBinding's inflateInternal
 * or bind with the fixed layout id, so the concrete object returned comes from that machinery.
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

public abstract class FragmentChooseSongHotSingerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hotSingerRv;

  @NonNull
  public final TextView hotSingerTitleTv;

  @NonNull
  public final PercentConstraintLayout layout;

  /**
   * Typed as a binding rather than a view because it comes from an included layout.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  /**
   * _localFieldCount tells the base class how many observed child bindings to track; the views
   * arrive already located by the subclass.
   */
  protected FragmentChooseSongHotSingerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hotSingerRv, TextView hotSingerTitleTv, PercentConstraintLayout layout,
      ViewLoadLayoutBinding loadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotSingerRv = hotSingerRv;
    this.hotSingerTitleTv = hotSingerTitleTv;
    this.layout = layout;
    this.loadLayout = loadLayout;
  }

  @NonNull
  public static FragmentChooseSongHotSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongHotSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseSongHotSingerBinding>inflateInternal(inflater, R.layout.fragment_choose_song_hot_singer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongHotSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongHotSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent: root is null and attachToRoot is false.
    return ViewDataBinding.<FragmentChooseSongHotSingerBinding>inflateInternal(inflater, R.layout.fragment_choose_song_hot_singer, null, false, component);
  }

  public static FragmentChooseSongHotSingerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongHotSingerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for the view, and the cast relies on the
    // view being this layout's root.
    return (FragmentChooseSongHotSingerBinding)bind(component, view, R.layout.fragment_choose_song_hot_singer);
  }
}
