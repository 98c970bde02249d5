/*
 * Declares the typed view references and the single bindable SongInfo variable for the
 * item_choose_song_recommend_song layout, plus static factories that inflate or bind that layout.
 * Every factory ends in the library's inflateInternal or bind call with the layout id, and the
 * result is returned as this type. Callers then pass a SongInfo through setSongInfo, and the
 * subclass turns it into view updates.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.repository.bean.SongInfo;

public abstract class ItemChooseSongRecommendSongBinding extends ViewDataBinding {
  @NonNull
  public final TextView mvLableTv;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final TextView scoreLableTv;

  @NonNull
  public final TextView singerTv;

  @NonNull
  public final ImageView songIv;

  @NonNull
  public final TextView songTv;

  /**
   * Holds the last value given to setSongInfo; only the subclass setter writes it, and getSongInfo
   * returns it as is, null included.
   */
  @Bindable
  protected SongInfo mSongInfo;

  protected ItemChooseSongRecommendSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mvLableTv, TextView playCountTv, TextView scoreLableTv, TextView singerTv,
      ImageView songIv, TextView songTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mvLableTv = mvLableTv;
    this.playCountTv = playCountTv;
    this.scoreLableTv = scoreLableTv;
    this.singerTv = singerTv;
    this.songIv = songIv;
    this.songTv = songTv;
  }

  /**
   * ItemChooseSongRecommendSongBindingImpl stores the value, marks it dirty and requests a rebind,
   * so views change only when the bindings run, not inside this call.
   */
  public abstract void setSongInfo(@Nullable SongInfo songInfo);

  @Nullable
  public SongInfo getSongInfo() {
    return mSongInfo;
  }

  @NonNull
  public static ItemChooseSongRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one; the four-argument
    // overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSongRecommendSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseSongRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItemChooseSongRecommendSongBinding>inflateInternal(inflater, R.layout.item_choose_song_recommend_song, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemChooseSongRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChooseSongRecommendSongBinding>inflateInternal(inflater, R.layout.item_choose_song_recommend_song, root, attachToRoot, component);
  }

  public static ItemChooseSongRecommendSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSongRecommendSongBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can pick the matching binding for an already-inflated
    // view; the result is cast to this type.
    return (ItemChooseSongRecommendSongBinding)bind(component, view, R.layout.item_choose_song_recommend_song);
  }
}
