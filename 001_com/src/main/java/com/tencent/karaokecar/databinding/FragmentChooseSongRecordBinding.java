/*
 * Holds the three views of the song-record layout (the root layout, its list and its title) and
 * offers ways to create them. The inflate overloads inflate fragment_choose_song_record through
 * the data binding library, and bind wraps a view that already exists. The overloads without a
 * component use the default one.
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

public abstract class FragmentChooseSongRecordBinding extends ViewDataBinding {
  @NonNull
  public final PercentConstraintLayout layout;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final TextView recordTitleTv;

  /**
   * The concrete class passes 0 for _localFieldCount, because this layout observes no included
   * binding.
   */
  protected FragmentChooseSongRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PercentConstraintLayout layout, RecyclerView recordRv,
      TextView recordTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.recordRv = recordRv;
    this.recordTitleTv = recordTitleTv;
  }

  @NonNull
  public static FragmentChooseSongRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component, which may be null, instead of the default one.
    return ViewDataBinding.<FragmentChooseSongRecordBinding>inflateInternal(inflater, R.layout.fragment_choose_song_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root is a detached view.
    return ViewDataBinding.<FragmentChooseSongRecordBinding>inflateInternal(inflater, R.layout.fragment_choose_song_record, null, false, component);
  }

  public static FragmentChooseSongRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if view came from fragment_choose_song_record, since the layout id
    // picks the binding class.
    return (FragmentChooseSongRecordBinding)bind(component, view, R.layout.fragment_choose_song_record);
  }
}
