/*
 * Holds typed references to the views of the hot-song fragment layout and the static factory
 * methods that create them. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated overloads. Those call the base class bind or inflateInternal with
 * R.layout.fragment_choose_song_hot_song and cast the result to this type. A concrete subclass
 * supplies the view objects through the protected constructor, and each field is final and
 * assigned exactly once there.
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

public abstract class FragmentChooseSongHotSongBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hotSongRv;

  /**
   * This is a nested binding for an included layout, not a plain view, so the load layout's own
   * views and pending work are reached through it.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final PercentConstraintLayout topListBg;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass watches; the
   * implementation for this layout passes 1, the slot it uses for loadLayout.
   */
  protected FragmentChooseSongHotSongBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView hotSongRv, ViewLoadLayoutBinding loadLayout,
      TextView titleTv, PercentConstraintLayout topListBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotSongRv = hotSongRv;
    this.loadLayout = loadLayout;
    this.titleTv = titleTv;
    this.topListBg = topListBg;
  }

  public static FragmentChooseSongHotSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseSongHotSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongHotSongBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type holds only when the view comes from the fragment_choose_song_hot_song
    // layout.
    return (FragmentChooseSongHotSongBinding)bind(component, view, R.layout.fragment_choose_song_hot_song);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongHotSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChooseSongHotSongBinding)inflateInternal(inflater, R.layout.fragment_choose_song_hot_song, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongHotSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongHotSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is not added to any
    // ViewGroup and the caller must attach it.
    return (FragmentChooseSongHotSongBinding)inflateInternal(inflater, R.layout.fragment_choose_song_hot_song, null, false, component);
  }
}
