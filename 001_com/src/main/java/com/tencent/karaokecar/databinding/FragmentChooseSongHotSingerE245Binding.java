/*
 * Declares the binding type for the fragment_choose_song_hot_singer_e245 layout, with the same
 * four members as the hot-singer binding: title text, singer list, root container and included
 * loading layout. Its static factories either inflate that layout or bind a view already inflated
 * from it, and all of them finish in ViewDataBinding's inflateInternal or bind with that fixed
 * layout id.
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

public abstract class FragmentChooseSongHotSingerE245Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hotSingerRv;

  @NonNull
  public final TextView hotSingerTitleTv;

  @NonNull
  public final PercentConstraintLayout layout;

  /**
   * Holds the included loading layout's own binding, not a plain view.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  /**
   * The subclass passes in the already located views plus the number of child bindings the base
   * class must observe.
   */
  protected FragmentChooseSongHotSingerE245Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView hotSingerRv, TextView hotSingerTitleTv,
      PercentConstraintLayout layout, ViewLoadLayoutBinding loadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotSingerRv = hotSingerRv;
    this.hotSingerTitleTv = hotSingerTitleTv;
    this.layout = layout;
    this.loadLayout = loadLayout;
  }

  @NonNull
  public static FragmentChooseSongHotSingerE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component for callers that supply none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongHotSingerE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseSongHotSingerE245Binding>inflateInternal(inflater, R.layout.fragment_choose_song_hot_singer_e245, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongHotSingerE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongHotSingerE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated layout is not attached anywhere.
    return ViewDataBinding.<FragmentChooseSongHotSingerE245Binding>inflateInternal(inflater, R.layout.fragment_choose_song_hot_singer_e245, null, false, component);
  }

  public static FragmentChooseSongHotSingerE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongHotSingerE245Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the layout id selects which binding is built
    // before the cast.
    return (FragmentChooseSongHotSingerE245Binding)bind(component, view, R.layout.fragment_choose_song_hot_singer_e245);
  }
}
